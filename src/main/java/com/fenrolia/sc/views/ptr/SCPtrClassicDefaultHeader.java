/*
 * Builds a centred row of a hidden spinner and a grey status line, and PtrFrameLayout's callbacks
 * then change which text and spinner state show. Reset and prepare hide the spinner and restore
 * the pull text, begin shows the spinner, and complete hides it again. Position changes only swap
 * the text, and only while the finger is down in the prepare status.
 */
package com.fenrolia.sc.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header of SCPtrFrameLayout: a line of text that follows the pull (下拉刷新, 释放立即刷新,
 * 正在刷新..., 刷新完成) with a spinner while refreshing. Add it both as header view and as UI
 * handler.
 */
public class SCPtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    private final TextView mTitleTextView;
    private final ProgressBar mProgressBar;

    public SCPtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public SCPtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Padding is 14 dp scaled by the display density. On a 3x screen that is 42 px top and
        // bottom, and half of it, 21 px, is the gap after the spinner.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding / 2;
        addView(mProgressBar, progressParams);
        mProgressBar.setVisibility(GONE);

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(13);
        mTitleTextView.setTextColor(Color.parseColor("#999999"));
        addView(mTitleTextView);
        mTitleTextView.setText("下拉刷新");
    }

    public void setmTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(VISIBLE);
        mTitleTextView.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Outside the prepare status, or once the finger is lifted, the text is left to the other
        // callbacks.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // While pulling, the text says whether letting go now starts the refresh.
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // The text changes only when the position crosses the refresh offset between the last and
        // the current move, so it is not reset on every move. With an offset of 100, 120 to 90
        // restores the pull text, 90 to 120 shows the release text, and 100 to 100 does neither.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            mTitleTextView.setText("下拉刷新");
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            mTitleTextView.setText("释放立即刷新");
        }
    }
}
