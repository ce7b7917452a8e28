/*
 * Supplies a ViewPager with three fixed pages for one merchant: a car list set to business-detail
 * mode, an evaluation list and a message board. Each page fragment is created once in the
 * constructor, given its arguments through addValues and then commitAddValues, and kept in a list
 * that getItem reads by index. Page titles and the page count come from the caller's types list.
 */
package com.fenrolia.sc.ui.company.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.BaseListActivityFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessEvaluateFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessMessageFragment;
import com.fenrolia.sc.ui.union.SCUnionMemberCarListFragment;

import java.util.ArrayList;
import java.util.List;

public class SCBusinessViewpagerAdapter extends FragmentPagerAdapter {

    private List<String> types;
    private List<BaseListActivityFragment> fragments;
    private long merchantId;

    /**
     * Page order is fixed as car list, evaluations, message board, so the titles in types must
     * follow the same order.
     */
    public SCBusinessViewpagerAdapter(FragmentManager fm, List<String> types, long merchantId, boolean scUnions, SCMerchantDetailModel companyModel) {
        super(fm);
        this.types = types;
        fragments = new ArrayList<>();
        this.merchantId = merchantId;
        SCUnionMemberCarListFragment fragment = new SCUnionMemberCarListFragment();
        fragment.addValues("type", SCAppConfig.BUSINESS_DETAILS);
        fragment.addValues("scUnions", scUnions);
        fragment.addValues("merchantId", merchantId);
        fragment.commitAddValues();
        fragments.add(fragment);

        //评价
        SCBusinessEvaluateFragment evalFragment = new SCBusinessEvaluateFragment();
        evalFragment.addValues("merchantId", merchantId);
        evalFragment.commitAddValues();
        fragments.add(evalFragment);

        // 留言板
        SCBusinessMessageFragment messageFragment = new SCBusinessMessageFragment();
        messageFragment.addValues("merchantId", merchantId);
        // With a null companyModel the message board still gets merchantId, but no union type and
        // no official flag.
        if (companyModel != null) {
            messageFragment.addValues("unionType", companyModel.getUnionType());
            messageFragment.addValues("isOffcial", companyModel.getIsOffcial());
        }
        messageFragment.commitAddValues();
        fragments.add(messageFragment);

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows types rather than fragments, so types may hold at most three titles or
        // getItem would index past the list.
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position);
    }
}
