/*
 * Pages a caller-supplied list of prebuilt views, one view per page: a page's view is added to the
 * container when the pager creates the page and removed when it destroys it, and the view object
 * doubles as the page key.
 */
package com.fenrolia.sc.ui.company.member.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 会员等级卡片适配器，每页是页面已建好的一张等级卡片
 */
public class MemberLevelViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public MemberLevelViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
