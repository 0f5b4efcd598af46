/*
 * Reads this app's version name from the package manager.
 */
package com.valdaza.academy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前应用的版本名, 取不到时为空串
     */
    public static String getVersionName() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package, so this branch is only a fallback.
            return "";
        }
    }
}
