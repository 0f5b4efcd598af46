/*
 * Drives the login jobs end to end through AppDriver against the backend that AppDriver.backend()
 * serves. Each test opens the login chooser, taps and types by view id or visible text, then
 * checks the screen reached, the toast, the user LoginUtils holds and the backend's own records.
 * register() creates accounts over plain HTTP with fetch(), so password tests start from an
 * existing account. requestSms() reads the shown captcha's id by reflection and gets both its
 * answer and the sent SMS code from the backend, so no phone is needed. title() reads the header
 * of whichever activity or fragment is on top.
 */
package com.valdaza.academy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.sub.auxilliary.cache.auxiliary.Md5Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valdaza.academy.AppDriver;
import com.valdaza.academy.R;
import com.valdaza.academy.api.RetrofitClient;
import com.valdaza.academy.backend.BackendServer;
import com.valdaza.academy.config.ApiConfig;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.db.UserProfile;
import com.valdaza.academy.ui.dev.EnvSettingActivity;
import com.valdaza.academy.ui.fragment.RequestVerifyCodeFragment;
import com.valdaza.academy.utils.LoginUtils;
import com.valdaza.academy.utils.PreferenceUtils;
import com.valdaza.academy.wxapi.WXEntryActivity;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J3-J10 and J37: guest browsing, protocol pages, the logins, passwords, binding a phone, the server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Test
    public void j3GuestBrowsesWithoutStoringAnything() {
        AppDriver app = chooser();
        // The chooser's guest entry leads straight to the home screen without any account.
        app.tap("先去逛逛");
        assertTrue(app.current() instanceof HomeActivity);
        // A null current user shows that guest browsing wrote no user into the local database.
        assertNull(LoginUtils.getCurrentUser());
    }

    @Test
    public void j4ProtocolPagesComeFromTheBackend() throws Exception {
        AppDriver app = chooser();
        app.tap("《用户使用协议》");
        assertEquals("用户使用协议", title(app));
        // Robolectric's WebView renders nothing; the shadow only records the URL the page asked
        // for, so the test fetches that URL itself.
        String usage = shadowOf((WebView) app.find("web_view")).getLastLoadedUrl();
        // Both the host prefix and the served heading are checked, so a page bundled with the app
        // or served elsewhere would fail here.
        assertTrue(usage.startsWith(AppDriver.backend().baseUrl()) && fetch(usage).contains("<h3>用户使用协议</h3>"));
        // Back returns to the chooser, where the second protocol link is tapped.
        app.back();
        app.tap("《隐私政策》");
        assertEquals("隐私政策", title(app));
        assertTrue(fetch(shadowOf((WebView) app.find("web_view")).getLastLoadedUrl()).contains("<h3>隐私政策</h3>"));
    }

    @Test
    public void j5SmsLoginOfAUserWithPasswordGoesHome() throws Exception {
        register("13900000005", "abc123");
        AppDriver app = chooser();
        app.tap("手机号登录");
        // The captcha image must already have loaded from the backend before anything is typed.
        assertNotNull(((ImageView) app.find("verify_code")).getDrawable());
        app.type("et_phone", "13900000005");
        // With no captcha typed, the request is refused with a toast instead of sending an SMS.
        app.tap("show_verify_page");
        assertEquals("验证码不能为空", AppDriver.toast());
        // Typing the full SMS code is enough to log in; no submit button is tapped before the home
        // screen is checked.
        app.type("verification_code_input", requestSms(app, "13900000005"));
        assertTrue(app.current() instanceof HomeActivity);
        assertEquals("13900000005", LoginUtils.getCurrentUser().getPhone());
    }

    @Test
    public void j8NewSmsUserSetsAPassword() {
        AppDriver app = chooser();
        app.tap("手机号登录");
        // This phone has no account yet, so the code login creates one without a password and the
        // app asks for one.
        app.type("verification_code_input", requestSms(app, "13900000008"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bind_password), title(app));
        // The token is already stored before the password is set, so the bind-password request can
        // authenticate.
        assertNotNull(LoginUtils.getCurrentUser().getLoginToken());
        app.type("et_password", "abc123");
        app.type("et_confirm_password", "abc124");
        app.tap("btn_confirm");
        assertEquals("输入密码不一致", AppDriver.toast());
        app.type("et_confirm_password", "abc123");
        app.tap("btn_confirm");
        assertTrue(app.current() instanceof HomeActivity);
        // The backend, not only the app, must record that the account now has a password.
        assertTrue(AppDriver.backend().store().userByPhone("13900000008").get("hasPassword").getAsBoolean());
    }

    @Test
    public void j6PasswordLogin() throws Exception {
        register("13900000006", "abc123");
        AppDriver app = chooser();
        app.tap("密码登录");
        app.type("et_username", "13900000006");
        app.tap("btn_login");
        // A phone with no password typed is refused locally with the empty-password toast.
        assertEquals("密码不能为空", AppDriver.toast());
        app.type("et_password", "abc999");
        app.tap("btn_login");
        // A wrong password gets the same toast as an unknown phone.
        assertEquals("手机号或密码错误", AppDriver.toast());
        app.type("et_password", "abc123");
        app.tap("btn_login");
        assertTrue(app.current() instanceof HomeActivity);
        assertEquals("13900000006", LoginUtils.getCurrentUser().getPhone());
    }

    @Test
    public void j7WechatLogin() {
        AppDriver app = chooser();
        app.tap("微信登录");
        // Robolectric has no WeChat app installed, so the login button only shows the
        // not-installed toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wechat_not_installed), AppDriver.toast());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wechat-code";
        // WeChat's reply is simulated by building WXEntryActivity and handing it a successful
        // SendAuth response (errCode 0) by hand.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        app.settle();
        // The first LoginActivity log line being onNewIntent shows the response reached the
        // existing login screen instead of starting a new one.
        assertEquals("onNewIntent", ShadowLog.getLogsForTag("LoginActivity").get(0).msg);
        assertTrue(app.current() instanceof LoginActivity);
        // Even after the response no user is stored, and the login screen stays on top.
        assertNull(LoginUtils.getCurrentUser());
    }

    @Test
    public void j9ResetForgottenPasswordThenLogIn() throws Exception {
        register("13900000009", "abc123");
        AppDriver app = chooser();
        app.tap("密码登录");
        // The forgotten-password link leads to the same code screen that requestSms() fills in.
        app.tap("忘记密码");
        app.type("verification_code_input", requestSms(app, "13900000009"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reset_password), title(app));
        app.type("et_password", "new12");
        app.type("et_confirm_password", "new12");
        app.tap("btn_confirm");
        // Five characters are one short of the six-character minimum, so the reset is refused.
        assertEquals("密码最小长度为6位", AppDriver.toast());
        app.type("et_password", "new456");
        app.type("et_confirm_password", "new456");
        app.tap("btn_confirm");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reset_password_complete), AppDriver.toast());
        // A finished reset also logs the user in.
        assertTrue(app.current() instanceof HomeActivity);
        // A fresh chooser proves the new password works for an ordinary password login.
        app = chooser();
        app.tap("密码登录");
        app.type("et_username", "13900000009");
        app.type("et_password", "new456");
        app.tap("btn_login");
        assertTrue(app.current() instanceof HomeActivity);
    }

    @Test
    public void j10SplashSendsAUserWithoutPhoneToBindOne() throws Exception {
        // No chooser() here: the splash must find a stored user before it can route anywhere.
        AppDriver app = new AppDriver();
        PreferenceUtils.putBoolean("IS_FIRST_OPEN_APP", false);
        UserProfile user = new UserProfile();
        user.setId("wechat-user");
        // The backend account is made with a phone, but the local user is stored without one, so
        // the app treats it as a user with no phone.
        user.setLoginToken(register("13900000010", null));
        DatabaseManager.getInstance().getUserDao().insert(user);
        app.launch(LoginActivity.class);
        // Declines the update offer the splash shows, as chooser() does.
        app.tap("取消");
        assertEquals("绑定手机号", title(app));
        app.type("et_phone", "abc");
        app.tap("show_verify_page");
        // Letters are rejected as a phone number before any captcha check.
        assertEquals("请输入有效的手机号", AppDriver.toast());
        app.tap("country_code");
        // Switching the country code to Hong Kong makes the eight-digit local number acceptable;
        // the stored phone code becomes 852.
        app.tap("中国香港");
        app.type("verification_code_input", requestSms(app, "61234567"));
        assertEquals("绑定手机号成功", AppDriver.toast());
        assertTrue(app.current() instanceof HomeActivity);
        assertEquals("61234567", LoginUtils.getCurrentUser().getPhone());
        assertEquals("852", LoginUtils.getCurrentUser().getPhoneCode());
    }

    @Test
    public void j37HiddenServerSwitch() {
        // Port 0 lets the system pick a free port, giving a second backend apart from
        // AppDriver.backend().
        BackendServer custom = BackendServer.start(0);
        AppDriver app = chooser();
        app.tap("密码登录");
        app.type("et_username", "1");
        app.type("et_password", "*#*#4636#*#*");
        app.tap("btn_login");
        // In a non-debuggable build this phone and password are just a failed login.
        assertEquals("手机号或密码错误", AppDriver.toast());
        // Only a debuggable (development) build opens the server switch.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The same phone and password are still typed; only the debuggable flag has changed.
        app.tap("btn_login");
        assertTrue(app.current() instanceof EnvSettingActivity);
        app.tap("custom");
        app.tap("btn_confirm");
        // Choosing the custom server with an empty host is refused with a toast.
        assertEquals("自定义url不能为空", AppDriver.toast());
        app.type("et_custom_host", custom.baseUrl());
        app.tap("btn_confirm");
        assertEquals("设置成功", AppDriver.toast());
        assertTrue(app.current() instanceof HomeActivity);
        // The chosen URL is saved in preferences and applied at once to the Retrofit client and to
        // URLs derived from it, such as the captcha URL.
        assertEquals(custom.baseUrl(), PreferenceUtils.getString("BASE_URL", null));
        assertEquals(custom.baseUrl(), RetrofitClient.baseUrl);
        assertEquals(custom.baseUrl() + "app/captcha/", ApiConfig.CAPTCHA_URL);
        app.launch(EnvSettingActivity.class);
        // Reopening the switch lists the saved custom URL; the screen text is the failure message.
        assertTrue(app.screen(), app.screen().contains("自定义  " + custom.baseUrl()));
        custom.stop();
    }

    /** The login chooser of a returning user without a stored account (the update offer declined). */
    private static AppDriver chooser() {
        AppDriver app = new AppDriver();
        PreferenceUtils.putBoolean("IS_FIRST_OPEN_APP", false);
        app.launch(LoginActivity.class);
        app.tap("取消");
        return app;
    }

    /** Types the phone and the captcha the code screen shows, asks for the SMS and reads it as its owner. */
    private static String requestSms(AppDriver app, String phone) {
        app.type("et_phone", phone);
        app.type("et_verify_code", AppDriver.backend().captchaText(captchaId(app)));
        app.tap("show_verify_page");
        return AppDriver.backend().lastSms(phone);
    }

    /** The id of the captcha image shown (the code screen keeps it in its field imageCodeId). */
    private static String captchaId(AppDriver app) {
        try {
            Field id = RequestVerifyCodeFragment.class.getDeclaredField("imageCodeId");
            id.setAccessible(true);
            String shown = null;
            for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
                shown = f instanceof RequestVerifyCodeFragment ? (String) id.get(f) : shown;
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            // Reflection failures mean the field was renamed or removed, so the test fails loudly
            // rather than returning null.
            throw new IllegalStateException(e);
        }
    }
    /** The header title of the top screen. */
    private static String title(AppDriver app) {
        TextView title = app.current().findViewById(R.id.header_title);
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            TextView shown = f.getView() == null ? null : (TextView) f.getView().findViewById(R.id.header_title);
            title = shown == null ? title : shown;
        }
        return title.getText().toString();
    }

    /** An account on the stand-in made as the app makes one (SMS login, then a password if given); its token. */
    private static String register(String phone, String password) throws Exception {
        String id = String.valueOf(System.currentTimeMillis());
        fetch(AppDriver.backend().baseUrl() + "app/common/sendVerifyCodeSms/loginVerify/86/" + phone + "/" + id + "/"
                + AppDriver.backend().captchaText(id));
        JsonObject user = new JsonParser().parse(fetch(AppDriver.backend().baseUrl()
                + "oauth2/login?loginType=APP_MOBILE_AND_CODE&code=" + AppDriver.backend().lastSms(phone)
                + "&mobilePhone=" + phone)).getAsJsonObject().getAsJsonObject("data");
        String token = user.get("loginToken").getAsString();
        if (password != null) {
            fetch(AppDriver.backend().baseUrl() + "app/myInfo/bindPassword?LOGIN_TOKEN=" + token, "password=" + Md5Util.getMd5(password));
        }
        return token;
    }

    /** A GET, or with a form a POST of it, as the app sends passwords. */
    private static String fetch(String url, String... form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (form.length > 0) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form[0].getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8))) {
            return in.useDelimiter("\\A").next();
        }
    }
}
