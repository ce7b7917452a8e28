/*
 * Returns the shorter screen side in pixels: 1080 for a 1080×1920 display in either orientation.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 极验弹窗尺寸工具
 */
public class GeeTestUtils {

    /**
     * 屏幕较短一边的像素数，横竖屏一致，用于确定验证弹窗的宽度
     */
    public static int getMinEdge(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
