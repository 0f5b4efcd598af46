package com.valdaza.academy.ui.dev;

import static org.junit.Assert.assertEquals;

import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.config.ApiConfig;
import com.valdaza.academy.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37 after a restart: a new process (this class runs in its own JVM) talks to the server that BASE_URL holds. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchRestartTest {

    @Test
    public void theStoredServerIsUsedAfterARestart() {
        String custom = "http://localhost:8081/app/";
        PreferenceUtils.putString("BASE_URL", custom);
        RetrofitClient.getInstance();
        assertEquals(custom, RetrofitClient.baseUrl);
        assertEquals(custom + "app/captcha/", ApiConfig.CAPTCHA_URL);
    }
}
