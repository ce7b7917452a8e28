/*
 * Sets up a two-tab pager of poster lists. initView sets the titles and creates two
 * SCPosterRecommendListFragment pages with different filter arguments. It hands them to a
 * FragmentPagerAdapter whose page titles come from TITLES. setupWithViewPager then builds the tabs
 * from that adapter, so the tab order follows the fragments list.
 */
package com.fenrolia.sc.ui.poster;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销海报：两页海报列表，"推荐" 为推荐海报（recommend 1），"全部" 不加筛选。
 * 每页在第一次显示时加载（SCPosterRecommendListFragment 的懒加载）
 */
public class SCPosterListFragment extends BaseActivityFragment {

    /**
     * Indexed by page position; its length must match the number of fragments added in initView,
     * or getPageTitle reads past the end.
     */
    private static final String[] TITLES = {"推荐", "全部"};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled in initView and read by position, so index 0 is the recommend page and index 1 is the
     * unfiltered page.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_poster_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Clears this fragment's own title and puts the screen title on CommonActivity instead.
        setTitle("");
        CommonActivity.setTitle("营销海报");
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        SCPosterRecommendListFragment recommendFragment = new SCPosterRecommendListFragment();
        // Only this page sets recommend to 1, and it passes no type value.
        recommendFragment.addValues("recommend", 1);
        recommendFragment.commitAddValues();
        fragments.add(recommendFragment);
        // Both filters 0: no limit.
        SCPosterRecommendListFragment allFragment = new SCPosterRecommendListFragment();
        allFragment.addValues("recommend", 0);
        allFragment.addValues("type", 0);
        allFragment.commitAddValues();
        fragments.add(allFragment);

        // The child fragment manager is used because the pages live inside this fragment;
        // FragmentPagerAdapter asks getItem only for pages it has not created yet, so the two
        // listed instances are the ones shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Runs after setAdapter so the tabs are created from the adapter's count and page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
