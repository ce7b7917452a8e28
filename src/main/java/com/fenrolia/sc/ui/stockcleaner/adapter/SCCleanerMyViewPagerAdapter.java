/*
 * Pager adapter with two fixed pages. The constructor builds two SCCleanerCarListFragment
 * instances, each with a different carType argument, and getItem and getCount serve them by
 * position from the list.
 */
package com.fenrolia.sc.ui.stockcleaner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.stockcleaner.car.SCCleanerCarListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的清库存页面适配器：第 0 页我发布的车辆，第 1 页我买到的车辆
 */
public class SCCleanerMyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled once in the constructor and not changed afterwards, so getCount returns 2 and getItem
     * accepts positions 0 and 1.
     */
    private List<BaseListActivityFragment> fragments = new ArrayList<>();

    public SCCleanerMyViewPagerAdapter(FragmentManager fm) {
        super(fm);
        // Page 0 gets CLEANER_CAR_TYPE_MY_SALE; the order of the adds fixes which page shows which
        // list.
        SCCleanerCarListFragment saleFragment = new SCCleanerCarListFragment();
        saleFragment.addValues("carType", SCCleanerCarListFragment.CLEANER_CAR_TYPE_MY_SALE);
        saleFragment.commitAddValues();
        fragments.add(saleFragment);

        SCCleanerCarListFragment buyFragment = new SCCleanerCarListFragment();
        buyFragment.addValues("carType", SCCleanerCarListFragment.CLEANER_CAR_TYPE_MY_BUY);
        buyFragment.commitAddValues();
        fragments.add(buyFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance; FragmentPagerAdapter asks for it only when that page is
        // not already in the fragment manager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
