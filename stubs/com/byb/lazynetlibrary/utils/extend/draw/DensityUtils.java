package com.byb.lazynetlibrary.utils.extend.draw;

import android.content.Context;

/**
 * Replaces DensityUtils of the lazynetlibrary (not served by any registry).
 * dp and px through the display density.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
