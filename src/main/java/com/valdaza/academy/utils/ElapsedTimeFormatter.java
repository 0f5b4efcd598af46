package com.valdaza.academy.utils;

import java.util.Locale;

public class ElapsedTimeFormatter {


    /**
     * This gives the same output as DurationFormatter.formatDuration for the same arguments.
     */
    public static String formatElapsed(long elapsedTime, boolean alwaysShowHour) {
        int second = (int) (elapsedTime / 1000);
        int sec = second % 60;
        int min = (second / 60) % 60;
        int hour = (second / 3600);
        if (!alwaysShowHour && hour <= 0) {
            return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec);
        }
    }

}
