/*
 * Supplies the three union list pages to a ViewPager. Each page is built once in the constructor
 * with its own orderType value, and the list order fixes each page's index.
 */
package com.fenrolia.sc.ui.union.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.union.main.SCUnionListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 联盟主页的FragmentPagerAdapter，三个列表分别对应 orderType 1、2、3
 */

public class SCUnionViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index 0 holds UNION_MY, 1 holds UNION_GM and 2 holds UNION_AUTH.
     */
    private List<BaseListActivityFragment> fragments = new ArrayList<>();

    public SCUnionViewPagerAdapter(FragmentManager fm) {
        super(fm);
        SCUnionListFragment itemFragment1 = new SCUnionListFragment();
        SCUnionListFragment itemFragment2 = new SCUnionListFragment();
        SCUnionListFragment itemFragment3 = new SCUnionListFragment();
        itemFragment1.addValues("orderType", SCUnionListFragment.UNION_MY);
        itemFragment2.addValues("orderType", SCUnionListFragment.UNION_GM);
        itemFragment3.addValues("orderType", SCUnionListFragment.UNION_AUTH);
        itemFragment1.commitAddValues();
        itemFragment2.commitAddValues();
        itemFragment3.commitAddValues();
        fragments.add(itemFragment1);
        fragments.add(itemFragment2);
        fragments.add(itemFragment3);
    }

    /**
     * Returns the same instance on each call. FragmentPagerAdapter asks only for positions it has
     * not attached yet, and an index outside 0..2 throws.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Always 3, since pages are added only in the constructor.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }
}
