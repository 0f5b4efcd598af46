package com.valdaza.academy;

import com.valdaza.academy.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the host starts the backend stand-in, points BASE_URL at it, launches
 * the launcher activity, lets the splash run its course and prints what the screen shows. Optional
 * user steps, separated by ';', come in the system property "steps": "tap:TEXT_OR_ID",
 * "type:ID=TEXT", "back", "wait:MILLIS"; the screen is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        AppDriver app = new AppDriver();
        System.out.println("backend stand-in: " + AppDriver.backend().baseUrl());
        app.launch(LoginActivity.class);
        app.wait(2000);
        System.out.println(app.screen());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] verb = step.trim().split(":", 2);
            switch (verb[0]) {
                case "tap": app.tap(verb[1]); break;
                case "type": app.type(verb[1].split("=", 2)[0], verb[1].split("=", 2)[1]); break;
                case "back": app.back(); break;
                case "wait": app.wait(Integer.parseInt(verb[1])); break;
                default: continue;
            }
            System.out.println("> " + step.trim() + (AppDriver.toast() == null ? "" : "   (toast: " + AppDriver.toast() + ")"));
            System.out.println(app.screen());
        }
    }
}
