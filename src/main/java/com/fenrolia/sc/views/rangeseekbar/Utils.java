package com.fenrolia.sc.views.rangeseekbar;

import android.content.Context;

/**
 * Unit helpers.
 */
public class Utils {

    /**
     * dp to whole pixels, rounded; 6 dp on a 3x screen gives 18.
     */
    public static int dp2px(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
