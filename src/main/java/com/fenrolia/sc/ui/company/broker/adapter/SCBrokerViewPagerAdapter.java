/*
 * Builds both application fragments up front from one SCMerchantDetailModel and hands them to a
 * ViewPager by position.
 */
package com.fenrolia.sc.ui.company.broker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerApplyCompanyFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerApplyPersonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人申请页面适配器：第 0 页个人申请（brokerType 1），第 1 页公司申请（brokerType 2）。
 * 两页都拿到 "data" 中已有的申请信息（可为 null）
 */
public class SCBrokerViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseActivityFragment> fragments = new ArrayList<>();

    public SCBrokerViewPagerAdapter(FragmentManager fm, SCMerchantDetailModel model) {
        super(fm);
        SCBrokerApplyPersonFragment personFragment = new SCBrokerApplyPersonFragment();
        // The model is staged under the key "data" and committed before the fragment enters the
        // list. The same model reference goes to both pages.
        personFragment.addValues("data", model);
        personFragment.commitAddValues();
        fragments.add(personFragment);

        SCBrokerApplyCompanyFragment companyFragment = new SCBrokerApplyCompanyFragment();
        companyFragment.addValues("data", model);
        companyFragment.commitAddValues();
        fragments.add(companyFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call for a position returns the same pre-built instance, and an index other than 0
        // or 1 throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
