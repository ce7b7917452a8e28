/*
 * Hosts a two-page ViewPager kept in step with a pair of radio buttons and a sliding indicator.
 * Page changes check the matching button in onPageSelected, while checked changes in the radio
 * group set the pager's page and start the indicator animation for that index. The indicator
 * helper and the adapter are created in initView before the listeners that use them.
 */
package com.fenrolia.sc.ui.company.broker;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenrolia.sc.R;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.broker.adapter.SCBrokerSelectMainViewPagerAdapter;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.views.ViewPagerIndicatorAnimationHelper;

public class SCBrokerSaleSelectMainFragment extends BaseActivityFragment
{

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.vIndicator)
    View vIndicator;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;

    @Override
    public int getLayoutId()
    {
        return R.layout.sc_fra_broker_select;
    }

    @Override
    public int inflateActivityContentView()
    {
        return R.layout.sc_fra_empty_container;
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // Status bar and toolbar are both colored white.
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.white, 0);
        initToolbar();

        // The helper must exist before the radio listener is installed, since that listener calls
        // it on every checked change.
        helper = new ViewPagerIndicatorAnimationHelper(getContext(), vIndicator, 2.0F, 30.0F, 260.0F);
        adapter = new SCBrokerSelectMainViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Page 0 checks the left button; any other position checks the right one.
                if (position == 0)
                {
                    rbLeft.setChecked(true);
                    rbRight.setChecked(false);
                }
                else
                {
                    rbLeft.setChecked(false);
                    rbRight.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // Each checked id maps to one page index, used both for the pager and for the indicator
        // animation; ids other than the two buttons do nothing.
        rgGroup.setOnCheckedChangeListener((radioGroup, checkedId) ->
        {
            switch (checkedId)
            {
                case R.id.rbLeft:
                    viewPager.setCurrentItem(0);
                    helper.startAnimation(0);
                    break;
                case R.id.rbRight:
                    viewPager.setCurrentItem(1);
                    helper.startAnimation(1);
                    break;
            }
        });
    }

    private ViewPagerIndicatorAnimationHelper helper;
    private SCBrokerSelectMainViewPagerAdapter adapter;

    /**
     * 初始化 标题栏
     */
    private void initToolbar()
    {

        FragmentActivity activity = this.getActivity();

        if (activity != null && activity instanceof AppCompatActivity)
        {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
            toolbar.setTitle("");

            appCompatActivity.setSupportActionBar(toolbar);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
