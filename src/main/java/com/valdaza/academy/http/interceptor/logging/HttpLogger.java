/*
 * Logging sink for the logging package. DEFAULT ignores the tag and hands level and text to
 * OkHttp's platform logger.
 */
package com.valdaza.academy.http.interceptor.logging;

import okhttp3.internal.platform.Platform;

public interface HttpLogger {

    HttpLogger DEFAULT = new HttpLogger() {
        @Override
        public void log(int level, String tag, String text) {
            // fallback on default logger
            Platform.get().log(level, text, null);
        }
    };

    void log(int level, String tag, String text);
}
