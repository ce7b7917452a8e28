package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Replaces androidkun's XTabLayout (library not served): a row of text tabs that scrolls when it
 * is wider than the screen, with an indicator line under the current tab. Tapping a tab selects
 * it and tells the OnTabSelectedListeners; setScrollPosition only moves the indicator and the
 * highlighted text.
 * Colours come from app:xTabTextColor, app:xTabSelectedTextColor and app:xTabIndicatorColor when
 * the layout gives them.
 */
public class XTabLayout extends HorizontalScrollView {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private final SlidingTabStrip mTabStrip;
    private Tab mSelectedTab;

    private int mTextColor;
    private int mSelectedTextColor;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the three colour attributes are read; the library's other app:xTab attributes, such as
     * mode, gravity and indicator width, are ignored here.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTextColor = colorAttr(attrs, "xTabTextColor", 0xff666666);
        mSelectedTextColor = colorAttr(attrs, "xTabSelectedTextColor", 0xff333333);
        mTabStrip = new SlidingTabStrip(context, colorAttr(attrs, "xTabIndicatorColor", mSelectedTextColor));
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end; the first tab added is selected.
     */
    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mTabStrip.addView(tab.mView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        if (mTabs.size() == 1) {
            tab.select();
        } else {
            updateTabViews(mSelectedTab == null ? -1 : mSelectedTab.mPosition);
        }
    }

    /**
     * Unlike TabLayout, which resets each removed tab's position to -1 and drops its parent,
     * removed tabs here keep both.
     */
    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    /**
     * Moves the indicator to position + positionOffset and scrolls it into view; with
     * updateSelectedText the tab there is drawn as the selected one. No listener is told.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // This stub has no setupWithViewPager, unlike the library, so a pager's scroll must be
        // passed in here by the caller.
        int roundedPosition = Math.round(position + positionOffset);
        if (roundedPosition < 0 || roundedPosition >= mTabStrip.getChildCount()) {
            return;
        }
        mTabStrip.setIndicatorPosition(position, positionOffset);
        scrollTo(calculateScrollXForTab(position, positionOffset), 0);
        if (updateSelectedText) {
            updateTabViews(roundedPosition);
        }
    }

    void selectTab(Tab tab) {
        final Tab currentTab = mSelectedTab;
        if (currentTab == tab) {
            if (currentTab != null) {
                for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                    mSelectedListeners.get(i).onTabReselected(tab);
                }
            }
            return;
        }
        int newPosition = tab != null ? tab.mPosition : -1;
        if (newPosition != -1) {
            setScrollPosition(newPosition, 0f, true);
        }
        if (currentTab != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabUnselected(currentTab);
            }
        }
        mSelectedTab = tab;
        if (tab != null) {
            for (int i = mSelectedListeners.size() - 1; i >= 0; i--) {
                mSelectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    private void updateTabViews(int selectedPosition) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView child = (TextView) mTabStrip.getChildAt(i);
            child.setSelected(i == selectedPosition);
            child.setTextColor(i == selectedPosition ? mSelectedTextColor : mTextColor);
        }
    }

    // Puts the tab (between position and the next one, by positionOffset) in the middle
    private int calculateScrollXForTab(int position, float positionOffset) {
        View selectedChild = mTabStrip.getChildAt(position);
        View nextChild = position + 1 < mTabStrip.getChildCount() ? mTabStrip.getChildAt(position + 1) : null;
        int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        int nextWidth = nextChild != null ? nextChild.getWidth() : 0;
        int left = selectedChild != null ? selectedChild.getLeft() : 0;
        return left + ((int) ((selectedWidth + nextWidth) * positionOffset * 0.5f)) + (selectedWidth / 2) - (getWidth() / 2);
    }

    private int colorAttr(AttributeSet attrs, String name, int defaultColor) {
        if (attrs == null) {
            return defaultColor;
        }
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) {
            return ContextCompat.getColor(getContext(), res);
        }
        return attrs.getAttributeIntValue(APP_NS, name, defaultColor);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * One tab: its text and its place in the row.
     */
    public static final class Tab {

        private final XTabLayout mParent;
        private final TextView mView;
        private CharSequence mText;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setSingleLine(true);
            // Text size and the 12dp side padding are fixed here; the library reads them from
            // attributes such as app:xTabTextSize.
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mView.setTextColor(parent.mTextColor);
            mView.setPadding(parent.dp(12), 0, parent.dp(12), 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.setText(text);
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    // The tabs' row, drawing the indicator line under the current position
    private class SlidingTabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;
        private int mSelectedPosition = 0;
        private float mSelectionOffset;

        SlidingTabStrip(Context context, int indicatorColor) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            mIndicatorPaint.setColor(indicatorColor == 0 ? Color.BLACK : indicatorColor);
            // Fixed at 2dp here; XTabLayout takes this height from app:xTabIndicatorHeight.
            mIndicatorHeight = dp(2);
        }

        void setIndicatorPosition(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selectedTitle = getChildAt(mSelectedPosition);
            if (selectedTitle == null || selectedTitle.getWidth() <= 0) {
                return;
            }
            float left = selectedTitle.getLeft();
            float right = selectedTitle.getRight();
            View nextTitle = getChildAt(mSelectedPosition + 1);
            if (mSelectionOffset > 0f && nextTitle != null) {
                left = mSelectionOffset * nextTitle.getLeft() + (1f - mSelectionOffset) * left;
                right = mSelectionOffset * nextTitle.getRight() + (1f - mSelectionOffset) * right;
            }
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
        }
    }
}
