package com.jude.rollviewpager;

/**
 * Stands in for RollViewPager's HintView (library not served): the page indicator a
 * RollPagerView shows over its pages.
 */
public interface HintView {

    /**
     * Builds the indicator for length pages, laid out with the given gravity.
     */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
