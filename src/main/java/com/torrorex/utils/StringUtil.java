package com.torrorex.utils;

public class StringUtil {

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
