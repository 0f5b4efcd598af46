/*
 * Keeps one application Context in a static field for code that has no Context of its own; init
 * must run before getContext, which otherwise throws.
 */
package com.valdaza.academy.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContext {


    /**
     * App中的Context
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;


    public static Context getContext() {
        if (null == appContext) {
            throw new NullPointerException("should be initialized in application");
        }
        return appContext;
    }

    public static void init(Context context) {
        // Stores the application Context, not the one passed in.
        appContext = context.getApplicationContext();
    }




}
