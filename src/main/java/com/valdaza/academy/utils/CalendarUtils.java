/*
 * Parses, compares and converts dates in the default locale and time zone.
 */
package com.valdaza.academy.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class CalendarUtils {

    public enum TimeFormat {
        yyyy_MM_dd__HH_mm_ss("yyyy-MM-dd HH:mm:ss");

        private final String pattern;

        TimeFormat(String pattern) {
            this.pattern = pattern;
        }
    }

    /**
     * 按格式解析时间, 无法解析时返回 null
     */
    public static Date parseDate(String text, TimeFormat format) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            // A new SimpleDateFormat is created on each call because instances are not
            // thread-safe; parse reads from the start of the text and ignores anything after a
            // match.
            return new SimpleDateFormat(format.pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按日比较: 同一天返回 0, a 早于 b 返回负数, 否则返回正数 (b 为 null 时也为正数)
     */
    public static int compareDate(Date a, Date b) {
        // Null sorts first: (null, d) gives -1 and (null, null) gives 0.
        if (a == null || b == null) return a == b ? 0 : (a == null ? -1 : 1);
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        int diff = ca.get(Calendar.YEAR) - cb.get(Calendar.YEAR);
        // Only the sign means order. For the last day of one year against the first day of the
        // next, the year difference of -1 decides; within a year the result is the number of days
        // between them.
        return diff != 0 ? diff : ca.get(Calendar.DAY_OF_YEAR) - cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "yyyy-MM-dd" 转为 Calendar; 为空或无法解析时返回当前时间
     */
    public static Calendar toCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(date)) return calendar;
        try {
            // On a parse failure the calendar keeps the current time; on success it holds midnight
            // of that date.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
        } catch (ParseException ignored) {
        }
        return calendar;
    }
}
