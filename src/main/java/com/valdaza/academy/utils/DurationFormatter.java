/*
 * Turns a millisecond duration into a clock-style string, with an hours field only when asked for
 * or when the duration reaches an hour.
 */
package com.valdaza.academy.utils;

import java.util.Locale;

/**
 * 时长工具类
 */
public class DurationFormatter {

    /**
     * 格式化时间
     * @param durationMillis 时长
     * @return String
     */
    public static String formatDuration(long durationMillis) {
        return formatDuration(durationMillis, false);
    }

    /**
     * 格式化时间
     * @param durationMillis 时长
     * @param isShowHours 是否显示时
     * @return String
     */
    public static String formatDuration(long durationMillis, boolean isShowHours) {
        // Milliseconds are truncated to whole seconds and hours are not wrapped, so 3,725,000 ms
        // gives 01:02:05 and 125,000 ms gives 02:05.
        int second = (int) (durationMillis / 1000);
        int sec = second % 60;
        int min = (second / 60) % 60;
        int hour = (second / 3600);
        if (isShowHours || hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        }
    }
}
