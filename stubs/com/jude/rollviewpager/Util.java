package com.jude.rollviewpager;

import android.content.Context;

/**
 * Replaces RollViewPager's Util (library not served): dp to px.
 */
public class Util {

    public static int dip2px(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
