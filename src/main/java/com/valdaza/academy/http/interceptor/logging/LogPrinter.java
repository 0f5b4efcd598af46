/*
 * Writes log text through java.util.logging under a logger named by the tag.
 */
package com.valdaza.academy.http.interceptor.logging;

import android.util.Log;

import java.util.logging.Logger;

/**
 * This prints logs using JDK Logger.
 */
class LogPrinter {

    static void log(int level, String tag, String text) {
        Logger log = Logger.getLogger(tag);
        // Only Log.INFO maps to INFO; every other priority, including ERROR or DEBUG, is logged as
        // WARNING.
        switch (level) {
            case Log.INFO:
                log.log(java.util.logging.Level.INFO, text);
                break;
            default:
                log.log(java.util.logging.Level.WARNING, text);
                break;
        }
    }
}
