/*
 * Runs the account jobs end to end through AppDriver. Each test first logs a fresh phone number in
 * through the SMS login screen, then walks settings, a phone change by code or by password, a
 * password change, or logout. It asserts on screen text, toasts and the stored current user.
 * Captcha text comes from AppDriver's backend, looked up by the captcha id read reflectively from
 * a private field of the visible fragment; SMS codes come from the backend's record of the last
 * code sent to a number. Because replies and screen changes can land late, the sms, home and toast
 * helpers call settle up to 40 times until their condition holds, then assert.
 */
package com.valdaza.academy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valdaza.academy.AppDriver;
import com.valdaza.academy.R;
import com.valdaza.academy.rx.EventBus;
import com.valdaza.academy.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J35 settings, J11/J12 phone changes, J13 password change, J36 log out; logged in through the app's SMS login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void settingsShowTheVersionAndAccountSettingsThePhone() {
        app.launch(HomeActivity.class);
        app.tap("我的");
        app.tap("settings");
        assertTrue(app.screen(), app.screen().contains("1.0.0"));
        app.tap("account_setting");
        // Without a logged-in user, account settings offers a login prompt instead, which "取消"
        // dismisses before the test logs in.
        assertTrue(app.screen(), app.screen().contains("还没登录，去登录"));
        app.tap("取消");
        login("13900000035", "abc12345");
        openAccountSettings();
        assertTrue(app.screen(), app.screen().contains("13900000035"));
        app.tap("change_phone");
        assertTrue(app.screen(), app.find("current_phone").isShown());
    }

    @Test
    public void changePhoneWithCodesToTheOldAndTheNewNumber() {
        login("13900000011", "abc12345");
        openAccountSettings();
        app.tap("change_phone");
        app.tap("verify_by_code");
        // On this screen the captcha id sits in a field named requestToken; the other screens use
        // imageCodeId or captchaKey, so the name passed must match the visible fragment's own
        // field.
        app.type("et_verify_code", captcha("requestToken"));
        app.tap("show_verify_page");
        // The first code goes to the current number and unlocks the step that asks for the new
        // one.
        sms("13900000011");
        app.type("et_phone", "13900000011");
        app.type("et_verify_code", captcha("imageCodeId"));
        app.tap("show_verify_page");
        // Entering the current number as the new one is rejected with this toast, and the test
        // retries with a different number.
        toast("新手机号与旧手机号相同");
        app.type("et_phone", "13900000111");
        app.tap("show_verify_page");
        sms("13900000111");
        toast("成功绑定新手机号");
        // On success the app returns to settings, and the stored user already holds the new
        // number.
        assertTrue(app.current() instanceof SettingsActivity);
        assertEquals("13900000111", LoginUtils.getCurrentUser().getPhone());
        // Logging in with the new number and the old password shows the backend moved the account
        // too.
        passwordLogin("13900000111", "abc12345");
    }

    @Test
    public void changePhoneWithThePassword() {
        login("13900000012", "abc12345");
        openAccountSettings();
        app.tap("change_phone");
        app.tap("verify_by_password");
        app.type("et_password", "abc12345");
        app.type("et_phone", "13900000012");
        app.type("et_verify_code", captcha("captchaKey"));
        app.tap("btn_obtain_code");
        toast("新手机号与旧手机号相同");
        app.type("et_phone", "13900000112");
        app.tap("btn_obtain_code");
        toast("验证码已发送");
        // On the password route the code is requested with btn_obtain_code and typed into a single
        // et_sms_code field, not the code boxes that sms() fills.
        app.type("et_sms_code", AppDriver.backend().lastSms("13900000112"));
        app.tap("show_verify_page");
        toast("绑定新手机成功");
        assertEquals("13900000112", LoginUtils.getCurrentUser().getPhone());
        passwordLogin("13900000112", "abc12345");
    }

    @Test
    public void changePassword() {
        login("13900000013", "abc12345");
        openAccountSettings();
        app.tap("change_password");
        app.type("et_old_password", "abc12345");
        app.type("et_new_password", "xyz98765");
        // The confirm button stays disabled while the confirmation field is empty.
        assertFalse(app.find("btn_confirm").isEnabled());
        // The confirmation differs from the new password in its last character, which triggers the
        // mismatch toast.
        app.type("et_confirm_password", "xyz98766");
        app.tap("btn_confirm");
        toast("两次输入的新密码不一样");
        app.type("et_confirm_password", "xyz98765");
        app.tap("btn_confirm");
        toast("更改密码成功");
        passwordLogin("13900000013", "xyz98765");
    }

    @Test
    public void logOut() {
        List<String> events = new ArrayList<>();
        // Subscribed before login, so the event posted on logout is captured.
        EventBus.getInstance().toObservable(String.class).subscribe(events::add);
        login("13900000036", "abc12345");
        app.tap("我的");
        app.tap("settings");
        app.tap("退出登录");
        // Cancelling the logout prompt leaves the user logged in.
        app.tap("取消");
        assertTrue(LoginUtils.isLoggedIn());
        app.tap("退出登录");
        app.tap("btn_logout");
        assertFalse(LoginUtils.isLoggedIn());
        toast("退出成功");
        // After logout the entry that logged out now reads as a login link.
        assertEquals("登录", ((TextView) app.find("logout")).getText().toString());
        assertTrue(events.contains("UPDATE_PLAN_DATA"));
    }

    // ---------------------------------------------------------------- helpers

    private void openAccountSettings() {
        app.tap("我的");
        app.tap("settings");
        app.tap("account_setting");
    }

    /** The password login screen takes this phone and password and goes home. */
    private void passwordLogin(String phone, String password) {
        // SHOW_SPLASH set to false opens the login screen directly, without the splash.
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("SHOW_SPLASH", false));
        app.tap("btn_password_login");
        app.type("et_username", phone);
        app.type("et_password", password);
        app.tap("btn_login");
        home();
    }

    /** SMS login with a new number (captcha and code read from the stand-in), then the password it asks for. */
    private void login(String phone, String password) {
        // Each call registers a new number, so the screens that follow ask for a password to set,
        // not for an existing one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("SHOW_SPLASH", false);
        app.start(intent);
        app.tap("btn_phone_login");
        app.type("et_phone", phone);
        app.type("et_verify_code", captcha("imageCodeId"));
        app.tap("show_verify_page");
        sms(phone);
        app.type("et_password", password);
        app.type("et_confirm_password", password);
        app.tap("btn_confirm");
        home();
    }

    /** Types the last SMS code sent to this phone into the code boxes of the top code screen. */
    private void sms(String phone) {
        ViewGroup boxes = null;
        // The code screen is the visible fragment whose view holds verification_code_input; it may
        // appear only after a reply, hence the settle loop.
        for (int i = 0; i < 40 && boxes == null; i++) {
            app.settle();
            for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView().findViewById(R.id.verification_code_input) != null) {
                    boxes = f.getView().findViewById(R.id.verification_code_input);
                }
            }
        }
        String code = AppDriver.backend().lastSms(phone);
        // One character per child box: a code of n characters fills children 0 to n-1, so the
        // input needs at least n EditText children.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        app.settle();
    }

    /** Lets the app run until it shows the home screen. */
    private void home() {
        for (int i = 0; i < 40 && !(app.current() instanceof HomeActivity); i++) {
            app.settle();
        }
        assertTrue(app.screen(), app.current() instanceof HomeActivity);
    }

    /** Lets the app run until this toast shows (network answers may come late). */
    private void toast(String expected) {
        // AppDriver.toast() gives the text of the latest toast, so the loop stops as soon as the
        // expected one is shown.
        for (int i = 0; i < 40 && !expected.equals(AppDriver.toast()); i++) {
            app.settle();
        }
        assertEquals(expected, AppDriver.toast());
    }

    /** The text of the captcha the visible screen shows (its id is held in the named field of the visible fragment). */
    private String captcha(String field) {
        String id = null;
        // getDeclaredField sees only the fragment's own class; fragments without the field throw
        // and are skipped, and the last visible one that has it supplies the id.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            try {
                Field x = f.getClass().getDeclaredField(field);
                x.setAccessible(true);
                if (f.isVisible()) {
                    id = (String) x.get(f);
                }
            } catch (ReflectiveOperationException ignored) {
                // not a captcha screen
            }
        }
        // id stays null when no visible fragment has the named field.
        return AppDriver.backend().captchaText(id);
    }
}
