package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Replaces RollViewPager's StaticPagerAdapter (library not served): makes each page's view once
 * with getView and keeps it for later.
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    // views made so far and the page each one shows
    private ArrayList<View> mViewList = new ArrayList<>();
    private ArrayList<Integer> mPositionList = new ArrayList<>();

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void notifyDataSetChanged() {
        mViewList.clear();
        mPositionList.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = findViewByPosition(container, position);
        container.addView(itemView);
        return itemView;
    }

    private View findViewByPosition(ViewGroup container, int position) {
        for (int i = 0; i < mViewList.size(); i++) {
            View view = mViewList.get(i);
            if (mPositionList.get(i) == position && view.getParent() == null) {
                return view;
            }
        }
        View view = getView(container, position);
        mViewList.add(view);
        mPositionList.add(position);
        return view;
    }

    public abstract View getView(ViewGroup container, int position);
}
