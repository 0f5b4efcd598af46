/*
 * Appends the stored login token to every request URL as the LOGIN_TOKEN query parameter. Requests
 * pass through unchanged when no user profile is stored.
 */
package com.valdaza.academy.http.interceptor;

import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录token拦截器
 */
public class LoginTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();
        // The database is queried on every request, on the thread that runs the call.
        List<UserProfile> users = DatabaseManager.getInstance().getUserDao().loadAll();
        if (users != null && !users.isEmpty()) {//有存入token
            // Only the first stored profile supplies the token.
            UserProfile user = users.get(0);
            HttpUrl httpUrl = builder.addQueryParameter("LOGIN_TOKEN", user.getLoginToken()).build();
            request = request.newBuilder().url(httpUrl).build();
            return chain.proceed(request);
        } else {
            return chain.proceed(request);
        }
    }
}
