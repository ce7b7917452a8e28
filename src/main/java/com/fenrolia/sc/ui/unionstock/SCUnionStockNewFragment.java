/*
 * Runs the union stock screen. It has a title bar with a search entry. For strict members it also
 * shows a two-tab radio group over a pager whose page 0 is the official union list and page 1 is
 * the user's own union list. initView reads the arguments first, then adjusts tab visibility and
 * pageType, then builds the pager adapter, so keyword, from, requestParams and tabName must be set
 * before setViewPager runs. Radio checks move the pager and page swipes restyle the buttons, which
 * keeps the two in step. A search opened from the navigation bar returns a keyword through
 * onActivityResult, which logs a data point and pushes the word into both list pages.
 */
package com.fenrolia.sc.ui.unionstock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrolia.sc.R;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.DataPointParams;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.unionstock.adapter.SCUnionStockViewPagerAdapter;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.views.NoAnimationViewPager;

public class SCUnionStockNewFragment extends BaseActivityFragment {

    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_my_union)
    RadioButton rbMyUnion;
    @BindView(R.id.rb_official)
    RadioButton rbOfficial;
    @BindView(R.id.rg_fragment_tabs)
    RadioGroup rgFragmentTabs;
    @BindView(R.id.union_viewpager)
    NoAnimationViewPager unionViewpager;
    @BindView(R.id.llTitleBar)
    TextView llTitleBar;
    @BindView(R.id.llNavigation)
    LinearLayout llNavigation;
    /**
     * Filled from the "moreTpye" argument and stays -1 when that key or the whole bundle is
     * absent.
     */
    private int status = -1;

    /**
     * These values double as pager indices, because setViewPager passes pageType straight to
     * setCurrentItem.
     */
    private static final int PAGE_TYPE_OFFICIAL_UNION = 0;
    private static final int PAGE_TYPE_MY_UNION = 1;
    private static final int PAGE_TYPE_UNION_MEMBER = 2;

    private SCUnionStockViewPagerAdapter mPagerAdapter;

    private int pageType = PAGE_TYPE_MY_UNION;

    /**
     * Request code that lets onActivityResult pick out the result coming back from
     * SCSearchFragment.
     */
    private static final int REQUEST_FOR_KEYWORD = 1006;

    private String keyword;

    /**
     * from, requestParams and tabName are only read when from equals "home_tab_car"; otherwise
     * requestParams and tabName stay null and the shorter adapter constructor is used.
     */
    private String from;
    private String requestParams;
    private String tabName;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: the adapter built in setViewPager takes keyword, requestParams and
        // tabName from these fields.
        getArgumentsData();
        getActionBar().hide();
        LinearLayout statusView = (LinearLayout) findViewById(R.id.llStatusBar);
        // The action bar is hidden, so the status-bar container is filled in the toolbar
        // background colour instead.
        addStatusBarView(statusView, R.color.background_toolbar, 0);
        showSelectTab();
        setViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_union_stock_new;
    }

    private void showSelectTab(){
        // Non-members see no tabs; setViewPager gives them a single-mode adapter.
        if (!SCUserInfoConfig.isStrictlyMember()) {
            rgFragmentTabs.setVisibility(View.GONE);
        }
        // The two conditions are complements, so whatever the login state, pageType ends as
        // PAGE_TYPE_OFFICIAL_UNION and any "pageType" argument is overwritten.
        if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) { // 联盟
            pageType = PAGE_TYPE_OFFICIAL_UNION;
        }
        if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()){
            pageType = PAGE_TYPE_OFFICIAL_UNION;
        }
    }

    private void setViewPager() {
        if (SCUserInfoConfig.isStrictlyMember()) {
            // The home car tab entry also forwards its request parameters and tab name to the
            // adapter.
            if ("home_tab_car".equals(from)) {
                mPagerAdapter = new SCUnionStockViewPagerAdapter(
                        getChildFragmentManager(), keyword, requestParams, tabName);
            } else {
                mPagerAdapter = new SCUnionStockViewPagerAdapter(
                        getChildFragmentManager(), keyword);
            }
            unionViewpager.setAdapter(mPagerAdapter);
            // Keeps one page on each side of the current one attached.
            unionViewpager.setOffscreenPageLimit(1);


            if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) { // 联盟
                pageType = PAGE_TYPE_OFFICIAL_UNION;
            }
            if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()) {
                pageType = PAGE_TYPE_OFFICIAL_UNION;
            }
            // A user who is neither a merchant broker nor in a union is also sent to the official
            // page.
            if (!SCUserInfoConfig.isMerchantBroker() && !SCUserInfoConfig.isJoinUnion()) {
                pageType = PAGE_TYPE_OFFICIAL_UNION;
            }
            // This runs before the checked-change listener is attached, so the check only marks a
            // button; it neither prompts login nor moves the pager, which is positioned at the end
            // of this branch.
            setBtnStatus();
            unionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 marks official as active; background resource 0 clears the highlight
                    // from the other button.
                    if (position == 0) {
                        rbOfficial.setChecked(true);
                        rbOfficial.setBackgroundResource(R.drawable.sc_union_tab_checked_yellow_bg);
                        rbMyUnion.setChecked(false);
                        rbMyUnion.setBackgroundResource(0);
                        rbOfficial.setTextColor(getResources().getColor(R.color.color_333333));
                        rbMyUnion.setTextColor(getResources().getColor(R.color.color_999999));
                        return;
                    }
                    if (position == 1) {
                        rbOfficial.setChecked(false);
                        rbOfficial.setBackgroundResource(0);
                        rbMyUnion.setChecked(true);
                        rbMyUnion.setBackgroundResource(R.drawable.sc_union_tab_checked_yellow_bg);
                        rbOfficial.setTextColor(getResources().getColor(R.color.color_999999));
                        rbMyUnion.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            rgFragmentTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_my_union:
                            // The my-union tab needs a logged-in registered merchant; anyone else
                            // gets the login prompt and is put back on the official tab and page
                            // 0.
                            if (SCUserInfoConfig.isLogin() && SCUserInfoConfig.isRegisterMerchant()) {
                                unionViewpager.setCurrentItem(1);
                            } else {
                                go2Login();
                                rgFragmentTabs.check(R.id.rb_official);
                                unionViewpager.setCurrentItem(0);
                            }
                            // Leaving the official page closes the official list's popup window,
                            // and choosing official closes the my-union list's popup.
                            dismissPopupWindow(0);
                            break;
                        case R.id.rb_official:
                            unionViewpager.setCurrentItem(0);
                            dismissPopupWindow(1);
                            break;
                    }
                }
            });

            // pageType is used directly as the starting page index.
            unionViewpager.setCurrentItem(pageType);
        }else {
            // Non-member branch: the adapter gets the extra true flag, and no tab or page
            // listeners are attached.
            mPagerAdapter = new SCUnionStockViewPagerAdapter(getChildFragmentManager(),
                    keyword,true);
            unionViewpager.setAdapter(mPagerAdapter);
        }
    }

    private void dismissPopupWindow(int position) {
        switch (position) {
            case 0:
                // The instanceof check guards the cast in case the adapter returns another
                // fragment type at this position.
                if (mPagerAdapter.getItem(0) != null && mPagerAdapter.getItem(0) instanceof SCOfficialUnionStockListFragment) {
                    ((SCOfficialUnionStockListFragment) mPagerAdapter.getItem(0)).tabCheckedDismissWindow();
                }
                break;
            case 1:
                if (mPagerAdapter.getItem(1) != null && mPagerAdapter.getItem(1) instanceof SCUnionStockListFragment) {
                    ((SCUnionStockListFragment) mPagerAdapter.getItem(1)).tabCheckedDismissWindow();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens the union advantage URL in a web view fragment and records an analytics event for it.
     */
    private void go2UnionAdvantage() {
        Bundle bundle = new Bundle();
        bundle.putString("url", SCAppConfig.URL_UNION_ADVANTAGE);
        startFragment(this, SCWebViewFragment.class, bundle);
        SCMobclickUtil.onEvent(getContext(), "Shouye_Lianmengchuangjian");
    }

    /**
     * Only PAGE_TYPE_OFFICIAL_UNION and PAGE_TYPE_MY_UNION map to a tab. Any other value, such as
     * PAGE_TYPE_UNION_MEMBER, leaves the current check as it is.
     */
    private void setBtnStatus(){
        if (pageType == PAGE_TYPE_OFFICIAL_UNION){
            rgFragmentTabs.check(R.id.rb_official);
        }else if (pageType == PAGE_TYPE_MY_UNION) {
            rgFragmentTabs.check(R.id.rb_my_union);
        }
    }

    private void go2Login() {
        // The success callback is empty, so after logging in the tabs stay on official until the
        // user taps again.
        SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
            @Override
            public void onLoginSuccess(int code, BaseActivity activity, Bundle bundle) {
            }
        });
    }

    private void getArgumentsData() {
        // Without arguments the field defaults stay: pageType PAGE_TYPE_MY_UNION, status -1 and
        // null strings.
        if (null == getArguments()) {
            return;
        }
        status = getArguments().getInt("moreTpye", -1);
        // A missing "pageType" key falls back to the official page.
        pageType = getArguments().getInt("pageType", PAGE_TYPE_OFFICIAL_UNION);
        keyword = getArguments().getString("key");
        from = getArguments().getString("from");
        if ("home_tab_car".equals(from)) {
            requestParams = getArguments().getString("requestParams");
            tabName = getArguments().getString("tabName");
        }
    }

    @OnClick({R.id.iv_back, R.id.llNavigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.llNavigation:
                // Hands the current keyword and the union car-origin marker to the search page.
                Bundle searchBundle = new Bundle();
                searchBundle.putString("keyword", keyword);
                searchBundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                startFragmentForResult(this, SCSearchFragment.class, searchBundle, REQUEST_FOR_KEYWORD);
                // Passing 0 for both animations shows the search page without a transition.
                getActivity().overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Title bar and search navigation take turns: passing true shows the title and hides the
     * navigation, and passing false does the opposite; null views are skipped.
     */
    public void showTitleBarView(boolean visible) {
        if (llTitleBar != null) {
            llTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (llNavigation != null) {
            llNavigation.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the search request is handled; cancelled or unrelated
        // results are ignored.
        if (requestCode == REQUEST_FOR_KEYWORD && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // The returned word is read from the "key" extra, replaces the stored keyword, and
                // is then logged before being sent on.
                keyword = data.getExtras().getString("key");
                setDataPoint();
                // Both list pages get the same word, the my-union page first and then the official
                // page.
                if (mPagerAdapter.getItem(1) != null) {
                    ((SCUnionStockListFragment) mPagerAdapter.getItem(1)).setSearchWord(keyword);
                }
                if (mPagerAdapter.getItem(0) != null) {
                    ((SCOfficialUnionStockListFragment) mPagerAdapter.getItem(0)).setSearchWord(keyword);
                }
            }
        }
    }

    /**
     * 打点回调SCResponseListener
     */
    private void setDataPoint() {
        // Records a "SearchCar" event for the union car search page with the searched keyword;
        // both callbacks are empty, so a failed upload goes unnoticed.
        DataPointParams dataPointParams = new DataPointParams();
        dataPointParams.setKeyWord(keyword);
        dataPointParams.setEventId("SearchCar");
        dataPointParams.setTargetPage("app:unionCarSearch");
        SCApiManager.instance().setDataPoint(this, dataPointParams, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel response) {
            }

            @Override
            public void onFail(int messageId, String code, String error) {
            }
        });
    }

}
