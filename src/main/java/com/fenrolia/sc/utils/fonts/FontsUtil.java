/*
 * Loads the number typeface from assets once and hands the same Typeface to every caller.
 */
package com.fenrolia.sc.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 数字字体（价格、日期），从 assets/fonts/sc_number.ttf 读取一次后共用
 */
public class FontsUtil {
    private static final String NUMBER_FONT = "fonts/sc_number.ttf";
    private static volatile FontsUtil instance;
    private Typeface typeface;

    private FontsUtil(Context context) {
        typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), NUMBER_FONT);
    }

    /**
     * Double-checked locking on the volatile instance; only the context from the first call is
     * used, and only its application context.
     */
    public static FontsUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (FontsUtil.class) {
                if (instance == null) {
                    instance = new FontsUtil(context);
                }
            }
        }
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
