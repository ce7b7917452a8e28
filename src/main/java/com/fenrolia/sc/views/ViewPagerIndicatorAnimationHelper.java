package com.fenrolia.sc.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the underline under the checked tab of a row of equal tabs. The indicator view sits at the
 * left edge of the tab row; this helper gives it its width and slides it sideways to the middle of
 * the tab at the index given.
 */
public class ViewPagerIndicatorAnimationHelper {

    private static final long DURATION = 200;

    private final View indicator;
    private final float tabWidth;
    private final float indicatorWidth;

    /**
     * The tab row spans the screen width.
     */
    public ViewPagerIndicatorAnimationHelper(Context context, View indicator, float tabCount, float indicatorWidthDp) {
        this(context, indicator, tabCount, indicatorWidthDp,
                context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param rowWidthDp width of the tab row, in dp
     */
    public ViewPagerIndicatorAnimationHelper(Context context, View indicator, float tabCount, float indicatorWidthDp, float rowWidthDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.indicator = indicator;
        this.tabWidth = rowWidthDp * density / tabCount;
        this.indicatorWidth = indicatorWidthDp * density;
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        if (params != null) {
            params.width = (int) indicatorWidth;
            indicator.setLayoutParams(params);
        }
        indicator.setTranslationX(positionOf(0));
    }

    public void startAnimation(int index) {
        indicator.animate().translationX(positionOf(index)).setDuration(DURATION).start();
    }

    private float positionOf(int index) {
        return tabWidth * index + (tabWidth - indicatorWidth) / 2;
    }
}
