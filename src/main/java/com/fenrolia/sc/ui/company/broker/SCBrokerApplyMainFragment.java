/*
 * Join-application screen with two pages in a custom view pager, both built by
 * SCBrokerViewPagerAdapter from the merchant model in the arguments. Users whose check has passed
 * get only page 1: the tab row is hidden and swiping is disabled. Others get a two-button tab row,
 * kept in sync with the pager in both directions, with an animated indicator under it. The model's
 * broker type, when present, then picks the starting page.
 */
package com.fenrolia.sc.ui.company.broker;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.company.broker.adapter.SCBrokerViewPagerAdapter;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCViewPager;
import com.fenrolia.sc.views.ViewPagerIndicatorAnimationHelper;

public class SCBrokerApplyMainFragment extends BaseActivityFragment {

    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;
    @BindView(R.id.rlGroupContainer)
    View rlGroupContainer;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.viewPager)
    SCViewPager viewPager;
    @BindView(R.id.vIndicator)
    View vIndicator;

    private SCBrokerViewPagerAdapter adapter;

    private SCMerchantDetailModel model;

    private ViewPagerIndicatorAnimationHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_broker_apply_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("");
        CommonActivity.setTitle("申请加入");
        getData();

        // getData must run first so the adapter receives the model, which may be null when no
        // "data" argument was given.
        adapter = new SCBrokerViewPagerAdapter(getChildFragmentManager(), model);
        viewPager.setAdapter(adapter);
        if (SCUserInfoConfig.isCheckPass()) {
            rlGroupContainer.setVisibility(View.GONE);
            viewPager.setPagingEnabled(false);
            viewPager.setCurrentItem(1);
        } else {
            // The helper, and the radio listener that uses it, exist only in this branch, so
            // helper is never touched when the tab row is hidden.
            helper = new ViewPagerIndicatorAnimationHelper(getContext(), vIndicator, 2, 16);
            viewPager.setPagingEnabled(true);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the radio buttons in line with swipes. Checking a button also fires
                    // the group listener below, which sets the same page again and animates the
                    // indicator.
                    if (position == 0) {
                        rbLeft.setChecked(true);
                        rbRight.setChecked(false);
                    } else {
                        rbLeft.setChecked(false);
                        rbRight.setChecked(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Selecting a button moves the pager and slides the indicator to the matching tab
            // index, 0 for left and 1 for right.
            rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rbLeft:
                        viewPager.setCurrentItem(0);
                        helper.startAnimation(0);
                        break;
                    case R.id.rbRight:
                        viewPager.setCurrentItem(1);
                        helper.startAnimation(1);
                        break;
                    default:
                        break;
                }
            });
        }
        // Runs after both branches, so broker type 2 opens page 1 and any other non-null type
        // opens page 0. This holds even when page 1 was already chosen above for a passed check.
        if (model != null && model.getBrokerType() != null) {
            if (model.getBrokerType() == 2) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    private void getData() {
        if (getArguments() != null) {
            model = (SCMerchantDetailModel) getArguments().getSerializable("data");
        }
    }
}
