package com.valdaza.academy;

import android.content.pm.ApplicationInfo;
import android.support.v4.view.ViewPager;

import com.valdaza.academy.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): the host starts the backend stand-in, points BASE_URL at it, launches
 * the launcher activity, lets the splash run its course and prints what the screen shows. Optional
 * user steps, separated by ';', come in the system property "steps": "tap:TEXT_OR_ID",
 * "type:ID=TEXT", "page:ID=N" (swipe a pager to page N), "back", "wait:MILLIS"; the screen is printed
 * after each. In TEXT, "{captcha}" is what the captcha image on the screen reads, and "{sms:PHONE}"
 * the code of the last SMS to that phone. With the system property "debuggable" set to true, the app
 * runs as a debuggable (development) build.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        AppDriver app = new AppDriver();
        System.out.println("backend stand-in: " + AppDriver.backend().baseUrl());
        if (Boolean.getBoolean("debuggable")) {
            RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        app.launch(LoginActivity.class);
        app.wait(2000);
        System.out.println(app.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] verb = step.trim().split(":", 2);
            switch (verb[0]) {
                case "tap": app.tap(verb[1]); break;
                case "type": app.type(verb[1].split("=", 2)[0], read(verb[1].split("=", 2)[1])); break;
                case "page":
                    ((ViewPager) app.find(verb[1].split("=")[0])).setCurrentItem(Integer.parseInt(verb[1].split("=")[1]), false);
                    app.settle();
                    break;
                case "back": app.back(); break;
                case "wait": app.wait(Integer.parseInt(verb[1])); break;
                default: continue;
            }
            System.out.println("> " + step.trim() + (AppDriver.toast() == null ? "" : "   (toast: " + AppDriver.toast() + ")"));
            System.out.println(app.screen());
        }
    }

    private static String read(String text) {
        if (text.equals("{captcha}")) {
            return AppDriver.backend().lastCaptchaText();
        }
        return text.startsWith("{sms:") ? AppDriver.backend().lastSms(text.substring(5, text.length() - 1)) : text;
    }
}
