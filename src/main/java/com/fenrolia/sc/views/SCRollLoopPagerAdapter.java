package com.fenrolia.sc.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter of an SCRollPagerView whose pages go round without end: with more than one page the
 * pager starts in the middle of a very long row, and position p shows page p % getRealCount().
 * Each page view is tagged with its real position (an Integer), which the click listeners read.
 */
public abstract class SCRollLoopPagerAdapter extends PagerAdapter {

    private SCRollPagerView mViewPager;
    /**
     * Page views made so far, and the real position each one shows; a view is reused for its
     * position while it is not in the pager.
     */
    private ArrayList<View> mViewList = new ArrayList<>();

    public SCRollLoopPagerAdapter(SCRollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public void notifyDataSetChanged() {
        mViewList.clear();
        super.notifyDataSetChanged();
        setCurrentToMiddle();
    }

    /**
     * Moves to the middle of the row, on real position 0, so the pages can be swiped both ways.
     */
    void setCurrentToMiddle() {
        if (getRealCount() > 1) {
            int half = Integer.MAX_VALUE / 2;
            mViewPager.getViewPager().setCurrentItem(half - half % getRealCount(), false);
        }
    }

    @Override
    public final int getCount() {
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position % getRealCount();
        View view = findViewByPosition(container, realPosition);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View findViewByPosition(ViewGroup container, int realPosition) {
        for (View view : mViewList) {
            if (((Integer) view.getTag()) == realPosition && view.getParent() == null) {
                return view;
            }
        }
        View view = getView(container, realPosition);
        view.setTag(realPosition);
        mViewList.add(view);
        return view;
    }

    public abstract View getView(ViewGroup container, int position);

    /**
     * How many pages there really are.
     */
    protected abstract int getRealCount();
}
