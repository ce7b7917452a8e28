package com.fenrolia.sc.views.rangeseekbar;

/**
 * Told when the range of a RangeSeekBar changes and when a thumb is picked up or let go.
 */
public interface OnRangeChangedListener {

    /**
     * @param isFromUser true while the user drags, false when set through setValue
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
