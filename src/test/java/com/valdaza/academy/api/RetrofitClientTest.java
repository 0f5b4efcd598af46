/*
 * Checks two behaviours of services built by RetrofitClient against a MockWebServer. Each request
 * carries the stored user's LOGIN_TOKEN as a query parameter only while a user is stored. The
 * password-bearing calls are POSTs whose path holds none of the secret values, while their body
 * holds the password. setUp starts the server and points the static RetrofitClient.baseUrl at its
 * "/app/" path before any service is created, and tearDown shuts it down after each test. Every
 * request is preceded by exactly one enqueued reply, because takeRequest and the blocking calls
 * wait for a matching exchange.
 */
package com.valdaza.academy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valdaza.academy.api.service.ApiService;
import com.valdaza.academy.api.service.ContentService;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Requests through RetrofitClient carry the stored user's LOGIN_TOKEN, and none without a user; passwords go in the body. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before the tests create their services, so every call made here reaches this server.
        RetrofitClient.baseUrl = server.url("/app/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestsCarryTheStoredUsersToken() throws Exception {
        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        // Clearing the user table makes the first request the no-user case, whatever an earlier
        // test left stored.
        DatabaseManager.getInstance().getUserDao().deleteAll();
        // With no stored user the URL carries no query parameters at all.
        assertTrue(send(api).queryParameterNames().isEmpty());

        UserProfile user = new UserProfile();
        user.setId("42");
        user.setLoginToken("token-42");
        DatabaseManager.getInstance().getUserDao().insert(user);
        HttpUrl url = send(api);
        assertEquals("token-42", url.queryParameter("LOGIN_TOKEN"));
        // The service path "app/order/packages" resolves against the "/app/" base, giving "/app/"
        // + "app/order/packages" = "/app/app/order/packages".
        assertEquals("/app/app/order/packages", url.encodedPath());

        DatabaseManager.getInstance().getUserDao().deleteAll();
        // The same service instance stops sending the token once the user is deleted, so the token
        // is looked up per request, not when the service is built.
        assertNull(send(api).queryParameter("LOGIN_TOKEN"));
    }

    @Test
    public void passwordsTravelInAPostedFormNotInTheUrl() throws Exception {
        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        ContentService content = RetrofitClient.getInstance().createService(ContentService.class);
        // Passwords are "pw-secret", and SMS codes and new passwords also contain "secret", so one
        // substring check on the path catches any of them in the URL.
        for (io.reactivex.Observable<?> call : Arrays.asList(api.modifyPassword("pw-secret", "new-secret"),
                content.loginWithMobilePassword("pw-secret", "13900000001"), api.bindPassword("pw-secret"),
                api.resetPassword("13900000001", "sms-secret", "pw-secret"),
                api.modifyPhoneByPassword("pw-secret", "13900000002", "sms-secret"))) {
            // The Observable sends its request only on blockingFirst, so the reply must be queued
            // first.
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"success\":true}"));
            call.blockingFirst();
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            // The path doubles as the failure message, so a failure shows where the secret
            // appeared.
            assertFalse(request.getPath(), request.getPath().contains("secret"));
            assertTrue(request.getBody().readUtf8().contains("pw-secret"));
        }
    }

    /**
     * Queues a successful reply with an empty data array, runs getVipPackages synchronously and
     * returns the URL the server recorded for that one request.
     */
    private HttpUrl send(ApiService api) throws InterruptedException {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"success\":true,\"data\":[]}"));
        assertTrue(api.getVipPackages().blockingFirst().isSuccess());
        return server.takeRequest().getRequestUrl();
    }
}
