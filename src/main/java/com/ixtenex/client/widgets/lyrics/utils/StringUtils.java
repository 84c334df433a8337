package com.ixtenex.client.widgets.lyrics.utils;

public class StringUtils {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
