/*
 * Locks an Activity to portrait or landscape and reads the current orientation.
 */
package com.valdaza.academy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * 屏幕方向工具类
 */
public class OrientationUtils {

    public static void setPortrait(Activity activity) {
        // Fixes the orientation regardless of the sensor; the activity may be recreated unless it
        // handles the configuration change.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static boolean isPortrait(Context context) {
        // Returns false for an undefined orientation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
