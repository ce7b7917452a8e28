package com.byb.lazynetlibrary.utils;

/**
 * Replaces StringUtils of the lazynetlibrary (not served by any registry).
 */
public class StringUtils {

    /**
     * null or no characters
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * only the digits 0-9, at least one
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }
}
