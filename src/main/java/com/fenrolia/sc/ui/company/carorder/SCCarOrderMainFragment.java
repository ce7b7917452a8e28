/*
 * Hosts the car order lists in a two-page ViewPager that is kept in step with a two-button radio
 * group, plus a search button. Swiping checks the matching radio button; checking a radio button
 * moves the pager and dismisses any open popup on the other page's list. Search opens the search
 * page with the current page's order type, and search results that come back here are passed to
 * the current page. As a refresh observer, the screen closes itself when the car-order-list page
 * type is refreshed.
 */
package com.fenrolia.sc.ui.company.carorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.company.carorder.adapter.SCCarOrderViewPagerAdapter;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.utils.ResourceUtils;

/**
 * 车单主页面
 */
public class SCCarOrderMainFragment extends BaseActivityFragment implements SCUpdatePageBroadCastReceiver.RefreshPageObserver{
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.rgGroup)
    RadioGroup rgGroup;

    /**
     * Created in initView from the child fragment manager, so the pages are nested fragments of
     * this one.
     */
    private SCCarOrderViewPagerAdapter adapter;
    private int type;

    //搜索跳转标识码
    private static final int REQUEST_FOR_SEARCH = 101;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_car_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.white,0);
        initToolbar();
        // Clears the order-search flag whenever this screen is opened with it set.
        if(SCAppConfig.isOrderSearch){
            SCAppConfig.setOrderFromSearch(false);
        }
        if (getArguments() != null) {
            // Defaults to 1 when the key is missing or there are no arguments.
            type = getArguments().getInt("type",1);
        }
        // Registration makes onPageRefresh run on refreshes of PAGE_CAR_ORDER_lIST.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_ORDER_lIST,this);
        adapter = new SCCarOrderViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a radio button also fires the group listener, which selects the same
                // page again and dismisses the other page's popup.
                if(position==0){
                    rbLeft.setChecked(true);
                    rbRight.setChecked(false);
                }else{
                    rbLeft.setChecked(false);
                    rbRight.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Page 0 belongs to rbLeft and page 1 to rbRight; the search button and
                // onPageSelected use the same mapping.
                switch (checkedId) {
                    case R.id.rbLeft:
                        viewPager.setCurrentItem(0);
                        dismissPopupWindow(0);
                        break;
                    case R.id.rbRight:
                        viewPager.setCurrentItem(1);
                        dismissPopupWindow(1);
                        break;
                }
            }
        });
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    private void initToolbar() {
        final FragmentActivity activity = getActivity();
        // Only an AppCompatActivity host gets the toolbar as its action bar; with any other host
        // the toolbar is left as the layout defines it.
        if (activity != null && activity instanceof AppCompatActivity) {
            AppCompatActivity mActivity = (AppCompatActivity) activity;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.white));
            toolbar.setTitle("");
            mActivity.setSupportActionBar(toolbar);
            mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.btnSearch)
    protected void onViewClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ORDER);
        // The first page searches order type 1 and the second page searches order type 2.
        if(viewPager.getCurrentItem()==0){
            bundle.putInt("orderType", 1);
        }else{
            bundle.putInt("orderType", 2);
        }
        startFragment(this, SCSearchFragment.class,bundle);
        //取消activity切换动画
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_SEARCH: {//处理搜索的返回数据
                    // Search data is sent to the current page with request code 200 and RESULT_OK,
                    // so that fragment handles it as its own result.
                    adapter.getItem(viewPager.getCurrentItem()).onActivityResult(200, Activity.RESULT_OK, data);
                }
                break;
            }
        }
        // super runs after the forwarding and also for every other request or result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageRefresh(Bundle params) {
        // Any refresh notification for this page type closes the whole screen.
        finishActivity();
    }

    //设置点击不同的tab时，关闭不同页面未关闭的弹窗
    private void dismissPopupWindow(int tag){
        // The tag is the page that was just selected, and the popup is closed on the other page.
        switch(tag){
            case 0:{
                // The instanceof check also excludes null, so only list fragments are asked to
                // dismiss their popup.
                if (adapter.getItem(1)!=null&&adapter.getItem(1) instanceof SCCarOrderListFragment){
                    ((SCCarOrderListFragment)adapter.getItem(1)).tabClickDismissPopup();
                }
             }break;
            case 1:{
                if (adapter.getItem(0)!=null&&adapter.getItem(0) instanceof SCCarOrderListFragment){
                    ((SCCarOrderListFragment)adapter.getItem(0)).tabClickDismissPopup();
                }
            }break;
        }
    }
}
