/*
 * Backs a view pager with one SCMerchantSubTabFragment built in the constructor. The fragment is
 * configured through addValues with type 2, the member list and the single flag, and
 * commitAddValues applies those values. The fragment list then holds that one page, which getItem
 * and getCount expose to the FragmentPagerAdapter base.
 */
package com.fenrolia.sc.ui.company.car.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.model.SCUnionMoreResponse;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.car.SCMerchantSubTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟页面适配器
 */

public class SCUnionOrMerchantViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseActivityFragment> fragments = new ArrayList<>();

    public SCUnionOrMerchantViewPagerAdapter(FragmentManager fm, List<SCUnionMoreResponse> data,
                                             List<SCUnionMemberResponse> memberList, boolean isSingle) {
        super(fm);
        SCMerchantSubTabFragment subTabFragment = new SCMerchantSubTabFragment();
        subTabFragment.addValues("type", 2);
        subTabFragment.addValues("members", memberList);
        subTabFragment.addValues("isSingle", isSingle);
        subTabFragment.commitAddValues();
        fragments.add(subTabFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index the fragment list directly; after construction only position 0 exists.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
