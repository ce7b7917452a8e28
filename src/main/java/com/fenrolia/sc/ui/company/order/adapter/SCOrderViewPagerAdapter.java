/*
 * Builds two order list pages once, in the constructor, and serves them from a
 * FragmentPagerAdapter in fixed order. Each page is tagged with an orderType through addValues
 * followed by commitAddValues: index 0 gets ORDER_TYPE_SALE and index 1 gets ORDER_TYPE_BUY.
 */
package com.fenrolia.sc.ui.company.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.order.SCOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页面适配器：第 0 页卖方订单（orderType 1），第 1 页买方订单（orderType 2）
 */
public class SCOrderViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseListActivityFragment> fragments = new ArrayList<>();

    public SCOrderViewPagerAdapter(FragmentManager fm) {
        super(fm);
        SCOrderListFragment saleFragment = new SCOrderListFragment();
        saleFragment.addValues("orderType", SCOrderListFragment.ORDER_TYPE_SALE);
        saleFragment.commitAddValues();
        fragments.add(saleFragment);

        SCOrderListFragment buyFragment = new SCOrderListFragment();
        buyFragment.addValues("orderType", SCOrderListFragment.ORDER_TYPE_BUY);
        buyFragment.commitAddValues();
        fragments.add(buyFragment);
    }

    /**
     * Returns the prebuilt pages, so the screen reaches the same instances the pager shows.
     */
    @Override
    public Fragment getItem(int position) {
        // position must be 0 or 1; any other index makes the list's get throw
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Always 2, because only the constructor adds to this private list and nothing removes
        // from it.
        return fragments.size();
    }
}
