/*
 * Feeds a two-page ViewPager with fragments built once in the constructor. Only the second page
 * gets a value, BROKER_TYPE set to BROKER_TYPE_OTHER; the first page gets none.
 */
package com.fenrolia.sc.ui.company.broker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerSaleSelectOtherFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerSaleSelectOwnFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择经纪人页面适配器：第 0 页本公司经纪人，第 1 页其他经纪人
 */
public class SCBrokerSelectMainViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseActivityFragment> fragments = new ArrayList<>();

    public SCBrokerSelectMainViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new SCBrokerSaleSelectOwnFragment());

        SCBrokerSaleSelectOtherFragment otherFragment = new SCBrokerSaleSelectOtherFragment();
        // The value is staged with addValues and then committed, and only after commitAddValues is
        // the fragment added to the list.
        otherFragment.addValues(SCBrokerSaleSelectOtherFragment.BROKER_TYPE, SCBrokerSaleSelectOtherFragment.BROKER_TYPE_OTHER);
        otherFragment.commitAddValues();
        fragments.add(otherFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Each position returns the same pre-built instance, and a position outside 0..1 throws
        // IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
