package com.jude.rollviewpager;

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

import java.lang.reflect.Field;

/**
 * Replaces RollViewPager's RollPagerView (library not served): a ViewPager that turns its pages
 * every play delay (app:rollviewpager_play_delay, in ms; 0 does not play), pauses while it
 * is touched, and shows a HintView for the current page at its bottom.
 */
public class RollPagerView extends RelativeLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private int delay;
    // hint position: 0 left, 1 center, 2 right
    private static final int HINT_GRAVITY = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= count ? 0 : next);
            }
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

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Of the layout attributes only the play delay is read; the library also reads hint
        // attributes such as rollviewpager_hint_gravity, while this stub always centres the dots.
        // Unlike the library, which builds a point indicator by default, this stub shows no hint
        // until setHintView is given one.
        if (attrs != null) {
            delay = attrs.getAttributeIntValue(APP_NS, "rollviewpager_play_delay", 0);
        }
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && mAdapter != null && mAdapter.getCount() > 0) {
                    ((HintView) mHintView).setCurrent(position % mAdapter.getCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * How long a page takes to slide in, in ms.
     */
    public void setAnimationDurtion(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            Scroller scroller = new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            field.set(mViewPager, scroller);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mHintObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(mHintObserver);
        initHint();
        startPlay();
    }

    /**
     * The indicator shown over the pages; null shows none.
     */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = (View) hintView;
        if (mHintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            int padding = Util.dip2px(getContext(), 4);
            mHintView.setPadding(padding, padding, padding, padding);
            addView(mHintView, lp);
            initHint();
        }
    }

    private void initHint() {
        if (mHintView != null && mAdapter != null) {
            int count = mAdapter.getCount();
            ((HintView) mHintView).initView(count, HINT_GRAVITY);
            if (count > 0) {
                ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem() % count);
            }
        }
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlayTask);
        if (delay > 0 && mAdapter != null && isAttachedToWindow()) {
            mHandler.postDelayed(mPlayTask, delay);
        }
    }

    private void stopPlay() {
        mHandler.removeCallbacks(mPlayTask);
    }

    // Touching pauses playing; it goes on a delay after the touch ends
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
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
        stopPlay();
        super.onDetachedFromWindow();
    }
}
