/*
 * Reports whether the current resource configuration is landscape; an undefined orientation
 * returns false.
 */
package com.valdaza.academy.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
