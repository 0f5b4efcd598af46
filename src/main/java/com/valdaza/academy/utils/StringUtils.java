package com.valdaza.academy.utils;

/**
 * This class imports nothing from Android and depends only on CharSequence.
 */
public final class StringUtils {


    /**
     * Returns true if the string is null or 0-length.
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
