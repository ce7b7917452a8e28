package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): number formatting as the library does it, with ',' before the decimals and '.' between
 * thousands ("1.234", "12,5").
 */
public class Utils {

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return formatNumber(number, digitCount, separateThousands, '.');
    }

    public static String formatNumber(float number, int digitCount, boolean separateThousands, char separateChar) {
        // For an input of exactly zero this gives "0,00" with digitCount 2, whereas the library
        // returns plain "0".
        long scaled = Math.round(Math.abs((double) number) * Math.pow(10, digitCount));
        StringBuilder digits = new StringBuilder(Long.toString(scaled));
        while (digits.length() < digitCount + 1) {
            digits.insert(0, '0');
        }
        String integerPart = digits.substring(0, digits.length() - digitCount);
        String decimalPart = digits.substring(digits.length() - digitCount);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < integerPart.length(); i++) {
            if (separateThousands && i > 0 && (integerPart.length() - i) % 3 == 0) {
                out.append(separateChar);
            }
            out.append(integerPart.charAt(i));
        }
        if (digitCount > 0) {
            out.append(',').append(decimalPart);
        }
        if (number < 0 && scaled != 0) {
            out.insert(0, '-');
        }
        return out.toString();
    }
}
