/*
 * Builds the fixed pages of a ViewPager of union stock lists. Page 0 is always the official-union
 * list, with the open-union and auth flags and search channel "app_index_car". The two-argument
 * and four-argument constructors add a member-union list as page 1, with channel
 * "app_union_member_car". Each fragment gets its values through addValues and then commitAddValues
 * before it is stored, and getItem hands back those prebuilt instances.
 */
package com.fenrolia.sc.ui.unionstock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.unionstock.SCOfficialUnionStockListFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockListFragment;

import java.util.ArrayList;
import java.util.List;

public class SCUnionStockViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseListActivityFragment> fragments = new ArrayList<>();

    public SCUnionStockViewPagerAdapter(FragmentManager fm, String key) {
        super(fm);

        SCOfficialUnionStockListFragment u1 = new SCOfficialUnionStockListFragment();
        u1.addValues("isOpenUnion", 1);
        u1.addValues("isAuth", true);
        u1.addValues("key", key);
        u1.addValues("searchChannel", "app_index_car");
        u1.addValues("screenType", 2);
        // Called after every addValues so that all the values set above go to the fragment
        // together.
        u1.commitAddValues();

        SCUnionStockListFragment u2 = new SCUnionStockListFragment();
        u2.addValues("screenType", 2);
        u2.addValues("key", key);
        u2.addValues("searchChannel", "app_union_member_car");
        u2.commitAddValues();

        fragments.add(u1);
        fragments.add(u2);
    }

    /**
     * The isSingle value is never read; calling this overload is what produces the single official
     * page.
     */
    public SCUnionStockViewPagerAdapter(FragmentManager fm, String key, boolean isSingle) {
        super(fm);

        SCOfficialUnionStockListFragment u1 = new SCOfficialUnionStockListFragment();
        u1.addValues("isOpenUnion", 1);
        u1.addValues("isAuth", true);
        u1.addValues("key", key);
        u1.addValues("searchChannel", "app_index_car");
        u1.addValues("screenType", 2);
        u1.commitAddValues();

        fragments.add(u1);
    }

    /**
     * requestParams and tabName reach only the official page; the member page gets the same values
     * as in the two-argument constructor.
     */
    public SCUnionStockViewPagerAdapter(FragmentManager fm, String key, String requestParams,String tabName) {
        super(fm);

        SCOfficialUnionStockListFragment u1 = new SCOfficialUnionStockListFragment();
        u1.addValues("isOpenUnion", 1);
        u1.addValues("isAuth", true);
        u1.addValues("key", key);
        u1.addValues("searchChannel", "app_index_car");
        u1.addValues("screenType", 2);
        u1.addValues("requestParams", requestParams);
        u1.addValues("tabName", tabName);
        u1.commitAddValues();

        SCUnionStockListFragment u2 = new SCUnionStockListFragment();
        u2.addValues("screenType", 2);
        u2.addValues("key", key);
        u2.addValues("searchChannel", "app_union_member_car");
        u2.commitAddValues();

        fragments.add(u1);
        fragments.add(u2);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance for a position each time instead of creating a new
        // fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
