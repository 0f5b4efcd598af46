/*
 * Sets up app-wide helpers once per process: AppContext first, then DatabaseManager with the
 * application, then the icon font for Iconify. It then registers lifecycle callbacks that record
 * the foremost activity in one field, which getCurrentActivity() returns.
 */
package com.valdaza.academy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.joanzapata.iconify.Iconify;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.icon.IconFont;
import com.valdaza.academy.utils.AppContext;

public class IcsApplication extends Application {

    /**
     * 当前 (最近创建或回到前台的) 页面, 页面销毁时清空
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        DatabaseManager.getInstance().init(this);
        Iconify.with(new IconFont());
        // Lifecycle callbacks run on the main thread. Only the created, resumed and destroyed
        // events change the tracked activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clear only when the destroyed activity is still the recorded one. If A opens B,
                // B's create and resume replace the field, so A's later destroy must leave B in
                // place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Returns null once the tracked activity is destroyed, until another is created or resumed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
