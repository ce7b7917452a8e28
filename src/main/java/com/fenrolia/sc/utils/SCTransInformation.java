package com.fenrolia.sc.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the typed letters in upper case (VIN, engine number). Only the display changes; getText()
 * still returns what was typed.
 */
public class SCTransInformation extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
