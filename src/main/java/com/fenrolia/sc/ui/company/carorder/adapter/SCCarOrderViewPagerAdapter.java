/*
 * Feeds a two-page view pager with order-list fragments built once in the constructor, each told
 * its order type before it is added.
 */
package com.fenrolia.sc.ui.company.carorder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.carorder.SCCarOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 车单主页面适配器：第 0 页买方车单（orderType 1），第 1 页卖方车单（orderType 2）
 */
public class SCCarOrderViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseListActivityFragment> fragments = new ArrayList<>();

    public SCCarOrderViewPagerAdapter(FragmentManager fm) {
        super(fm);
        SCCarOrderListFragment buyFragment = new SCCarOrderListFragment();
        // Each page gets its order type through addValues and then commitAddValues, called in that
        // order before the fragment joins the list.
        buyFragment.addValues("orderType", SCCarOrderListFragment.ORDER_TYPE_BUY);
        buyFragment.commitAddValues();
        fragments.add(buyFragment);

        SCCarOrderListFragment saleFragment = new SCCarOrderListFragment();
        saleFragment.addValues("orderType", SCCarOrderListFragment.ORDER_TYPE_SALE);
        saleFragment.commitAddValues();
        fragments.add(saleFragment);
    }

    /**
     * Returns the prebuilt pages, so the screen reaches the same instances the pager shows.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Always two, since the list is filled only in the constructor.
        return fragments.size();
    }
}
