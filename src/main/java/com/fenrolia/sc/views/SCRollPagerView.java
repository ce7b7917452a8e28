/*
 * Wraps a ViewPager it creates itself, plus an optional indicator view, in a RelativeLayout.
 * setAdapter connects the adapter to the pager, moves a looping adapter to its middle, and
 * registers an observer so that every data change resets the indicator and restarts the timer.
 * Autoplay is a handler task that turns one page and then posts itself again after the delay. It
 * is posted only while the view is attached, and touch pauses it from a down event until the up or
 * cancel.
 */
package com.fenrolia.sc.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.HintView;

import java.lang.reflect.Field;

/**
 * Banner pager of the home and car detail screens: a ViewPager with a page indicator (HintView) at
 * its bottom, which counts the real pages of an SCRollLoopPagerAdapter. With a play delay
 * (app:rollviewpager_play_delay, in ms) it turns the pages by itself and pauses while touched.
 */
public class SCRollPagerView extends RelativeLayout {

    /**
     * Namespace of the app: attributes, needed to read the custom delay from the raw AttributeSet.
     */
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    /**
     * Where the indicator lays out its content: 0 left, 1 centre, 2 right.
     */
    private static final int HINT_GRAVITY = 1;

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    /**
     * Autoplay interval in ms. 0, the default when the attribute is absent, turns autoplay off.
     */
    private int delay;

    /**
     * Uses the main looper, so the play task runs on the UI thread, where the pager can be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                // The pager wraps to page 0 at the end. With a looping adapter the count is
                // Integer.MAX_VALUE, so starting from the middle the wrap is not reached.
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= mAdapter.getCount() ? 0 : next);
            }
            // The task posts itself again even when there is no page to turn, so it keeps ticking
            // until it is removed.
            mHandler.postDelayed(this, delay);
        }
    };

    private final DataSetObserver mHintObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
            startPlay();
        }
    };

    public SCRollPagerView(Context context) {
        this(context, null);
    }

    public SCRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            delay = attrs.getAttributeIntValue(APP_NS, "rollviewpager_play_delay", 0);
        }
        mViewPager = new ViewPager(context);
        // The created pager has no id from a layout, so it is given a generated unique one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager starts at 1073741820 with 5 real pages, so the next position,
                // 1073741821, sets the indicator to 1073741821 % 5 = 1.
                if (mHintView != null && realCount() > 0) {
                    ((HintView) mHintView).setCurrent(position % realCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            // Detaches from the old adapter so its data changes no longer reset the indicator or
            // the timer.
            mAdapter.unregisterDataSetObserver(mHintObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(mHintObserver);
        // This runs after mViewPager.setAdapter, so the jump to the middle has an adapter to move
        // through.
        if (adapter instanceof SCRollLoopPagerAdapter) {
            ((SCRollLoopPagerAdapter) adapter).setCurrentToMiddle();
        }
        initHint();
        startPlay();
    }

    /**
     * The indicator shown over the bottom of the pages; null shows none.
     */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        // HintView is an interface, and this cast requires the indicator to also be a View.
        mHintView = (View) hintView;
        if (mHintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            // 4 dp of padding on every side, for example 8 px at density 2.
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            mHintView.setPadding(padding, padding, padding, padding);
            addView(mHintView, lp);
            // Sets the new indicator to the current page count if an adapter is already set.
            initHint();
        }
    }

    /**
     * How long a page takes to slide in, in ms.
     */
    public void setAnimationDurtion(final int duration) {
        try {
            // Swaps in a new scroller for the pager's private field by reflection. If the fields
            // are not found, the exception is only printed and the default duration stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // Reuses the pager's own interpolator, so only the duration changes.
            Scroller scroller = new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The duration the pager asks for is ignored, so every scroll the pager starts
                    // takes the given duration ms.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            scrollerField.set(mViewPager, scroller);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the pages the user sees. For a looping adapter, getCount is Integer.MAX_VALUE, so its
     * real count is used instead.
     */
    private int realCount() {
        if (mAdapter instanceof SCRollLoopPagerAdapter) {
            return ((SCRollLoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void initHint() {
        if (mHintView != null && mAdapter != null) {
            int count = realCount();
            ((HintView) mHintView).initView(count, HINT_GRAVITY);
            // A count of 0 skips setCurrent, where the modulo would divide by zero.
            if (count > 0) {
                ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem() % count);
            }
        }
    }

    private void startPlay() {
        // Removing first keeps at most one task pending, however often this is called.
        mHandler.removeCallbacks(mPlayTask);
        // Nothing is posted while the view is detached. onAttachedToWindow calls this method again
        // once it is attached.
        if (delay > 0 && mAdapter != null && isAttachedToWindow()) {
            mHandler.postDelayed(mPlayTask, delay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger down stops the timer so the page does not turn under the user's finger.
                mHandler.removeCallbacks(mPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the main-looper handler stops turning pages of a view that
        // is off screen.
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
