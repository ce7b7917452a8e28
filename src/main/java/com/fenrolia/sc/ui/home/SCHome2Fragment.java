/*
 * Drives the home screen: it loads union statistics, banners, posters, the home tab list and
 * merchant details, then fills the header, the banner pager and a tab pager of car-list pages.
 * Most requests pass this fragment as their SCResponseListener, so their results meet in onSuccess
 * and onFail, which tell them apart by message id; the tab, merchant-detail and phone requests use
 * their own inline listeners. setViewStatus starts the shared set of requests and runs from
 * initView, from pull-to-refresh and from onPageRefresh broadcasts. getTabsApi rebuilds the
 * parallel lists tabTitleList and tabFragments, which ContentPagerAdapter reads live, so
 * initTabLayouts must run after every rebuild. initView registers the broadcast observer and the
 * EventBus subscriber, and onDestroy unregisters both.
 */
package com.fenrolia.sc.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.jude.rollviewpager.hintview.IconHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCBannerUrlConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.SCHBEvent;
import com.fenrolia.sc.helper.MainHelper;
import com.fenrolia.sc.model.AppNoticeModel;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBannerListResponse;
import com.fenrolia.sc.model.SCBannerModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCHomeTabsResponse;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCPosterListResponse;
import com.fenrolia.sc.model.SCUnionMainResponse;
import com.fenrolia.sc.model.SCUnionRankListResponse;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.buying.SCSubListFragment;
import com.fenrolia.sc.ui.company.business.SCBusinessDetailsFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.dialog.SCSingleDialog;
import com.fenrolia.sc.ui.home.adapter.BaseBoopPagerAdapter;
import com.fenrolia.sc.ui.home.adapter.SCHomeHotUnionAdapter;
import com.fenrolia.sc.ui.inquriy.SCInquriyCarListFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.maintenance.SCMaintenanceSelectNewFragment;
import com.fenrolia.sc.ui.merchant.SCMerchantListFragment;
import com.fenrolia.sc.ui.my.dialog.SCUnionDetailsDialogFragment;
import com.fenrolia.sc.ui.poster.SCPosterListFragment;
import com.fenrolia.sc.ui.search.SCSearchFragment;
import com.fenrolia.sc.ui.union.SCUnionDetailEditFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockNewFragment;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.GlideUtil;
import com.fenrolia.sc.utils.ObjectUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.SCObservableScrollView;
import com.fenrolia.sc.views.SCRollPagerView;
import com.fenrolia.sc.views.dialog.AccountFreezeTipDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces let this fragment act as the scroll callback, the shared network callback
 * for getApi, getBannerApi, getPosterApi and getMerchantConfig, and the observer that receives
 * home-page refresh broadcasts through onPageRefresh.
 */
public class SCHome2Fragment extends BaseActivityFragment
        implements SCObservableScrollView.OnObservableScrollViewListener, SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver {
    /**
     * Refresh-only container: initPtrFrameLayout turns load-more off, and the spinner stops when
     * the union-main response arrives in onSuccess or when any request on the shared listener
     * fails in onFail.
     */
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;


    @BindView(R.id.loan_calculation_ll)
    LinearLayout llLoanCalculation;

    /**
     * Created on the first initBannerView call and reused afterwards; later banner lists only
     * replace its data through setData.
     */
    private SCHomeBannersAdapter homeSCBananersAdapter;
    private SCHomeHotUnionAdapter hotUnionAdapter;

    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;

    @BindView(R.id.rlHeaderContent)
    View rlHeaderContent;

    @BindView(R.id.rpvBanner)
    SCRollPagerView rpvBanner;
    private SCBannerModel advBanner;

    @BindView(R.id.llSearch)
    View llSearch;
    @BindView(R.id.llNavigation)
    View llNavigation;

    /**
     * tvJoinUnionStockNum shows the stock count, while tvAllUnionStockNum, tv_real_car_num and
     * tvOfficialAndHonestStockNum all show the same authUnionCarNum value from the union-main
     * response.
     */
    @BindView(R.id.tvJoinUnionStockNum)
    TextView tvJoinUnionStockNum;
    @BindView(R.id.tvAllUnionStockNum)
    TextView tvAllUnionStockNum;
    @BindView(R.id.tv_real_car_num)
    TextView tv_real_car_num;
    @BindView(R.id.tvAllUnionMemberNum)
    TextView tvAllUnionMemberNum;

    @BindView(R.id.tv_union_stock_official_and_honest)
    TextView tvOfficialAndHonestStockNum;
    @BindView(R.id.ll_all_union_stock_official_and_honest)
    LinearLayout llAllUnionStock;

    @BindView(R.id.llNoAuthStatus)
    View llNoAuthStatus;
    @BindView(R.id.llAuthStatus)
    View llAuthStatus;
    @BindView(R.id.llManager)
    View llManager;
    @BindView(R.id.llCreateUnion)
    View llCreateUnion;

    @BindView(R.id.vMaintenance)
    LinearLayout vMaintenance;
    @BindView(R.id.vValuation)
    LinearLayout vValuation;
    @BindView(R.id.vMovement)
    LinearLayout vMovement;

    /**
     * Made visible only while isShowAccountFreezeStyle finds the account frozen, and tapping it
     * reopens the freeze dialog through onViewClick.
     */
    @BindView(R.id.view_space)
    View viewSpace;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    /**
     * Holds the rank dialog most recently built in onSuccess, so its own listeners and
     * onPageRefresh can dismiss it.
     */
    SCUnionDetailsDialogFragment fragment;

    /**
     * Looked up in the application's activity stack during initView; bannerJump uses it to switch
     * to the home or union tab.
     */
    private SCMainActivity scMainActivity;

    boolean isDialog = false;
    /**
     * Id of the last app notice that was shown. Each union-main response reloads it from the
     * "homePageDialogId" preference and compares it with the incoming notice id.
     */
    private String mPreShowDialogId = "";
    /**
     * Built lazily by showAccountFreezeTipDialog and kept for reuse, so repeated freeze checks
     * show one dialog instead of stacking new ones.
     */
    private AccountFreezeTipDialog accountFreezeTipDialog;

    private ArrayList<String> tabList;
    /**
     * Kept parallel to tabFragments, with entry i holding the title of the page at index i;
     * getTabsApi clears and refills both lists together.
     */
    private ArrayList<String> tabTitleList;
    /**
     * Child pages served by ContentPagerAdapter, in the same order as tabTitleList.
     */
    private ArrayList<Fragment> tabFragments;

    /**
     * Lists are created here, before any view or request exists, so the adapter and getTabsApi
     * never see null lists.
     */
    public SCHome2Fragment() {
        tabList = new ArrayList<>();
        tabTitleList = new ArrayList<>();
        tabFragments = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_home_2;
    }

    /**
     * Order matters: the refresh listener and status-bar strip are ready before setViewStatus
     * starts the requests, and initBannerView(null) puts a placeholder page in the banner pager so
     * it is never empty while the banner list loads.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initPtrFrameLayout();
        scMainActivity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME, this);
        // The status-bar strip starts fully transparent, with alpha 0.
        addStatusBarView(llStatusBar, R.color.white, 0);
        llStatusBar.setAlpha(0);
        setViewStatus();
        initBannerView(null);

        initAppbarLayout();

        // The flag is set to true only when the user confirms the privacy dialog; rejecting it
        // leaves the flag false, so the dialog comes back the next time initView runs.
        if (!SCApplication.getApplication().getPreferenceConfig().getBoolean("showPrivacyPolicy", false)) {
            setDialog();
        }
        // initView can run more than once for the same instance, and registering a subscriber
        // twice is an error in EventBus, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getTabsApi();
    }

    /**
     * 初始化 AppbarLayout
     */
    private void initAppbarLayout() {


        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
        // Posted so it runs after layout, once the CoordinatorLayout has attached the AppBarLayout
        // behavior. The drag callback returning true lets the app bar itself be dragged; if the
        // params are not CoordinatorLayout params or no behavior is set, the exception is only
        // printed and the default drag rules stay.
        appbar_layout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar_layout.getLayoutParams();
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(AppBarLayout appBarLayout) {
                            return true;
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the privacy consent dialog. Values are staged with addValues and applied by
     * commitAddValues before the dialog is shown; the privacy and service links open the matching
     * protocol page in a web fragment without closing the dialog.
     */
    private void setDialog() {


        SCSingleDialog scSingleDialog = new SCSingleDialog();
        scSingleDialog.addValues("title", "温馨提示");
        scSingleDialog.addValues("content", ResourceUtils.getString(getCurrContext(), R.string.privacy_3));
        scSingleDialog.addValues("btn", "确认");
        scSingleDialog.addValues("cancelBtnText", "拒绝");
        scSingleDialog.addValues("isShowCancel", true);
        scSingleDialog.addValues("isHomePage", true);
        scSingleDialog.commitAddValues();
        scSingleDialog.showAllowingStateLoss(getCurrContext());
        // Both link callbacks open SCWebViewFragment with only a "url" argument, so the web page
        // gets no explicit title.
        scSingleDialog.setPriAndSerListener(new SCSingleDialog.ClickListener() {
            @Override
            public void Privacy() {
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_PROTOCOL_PRIVACY);
                startFragment(SCHome2Fragment.this, SCWebViewFragment.class, bundle);
            }

            @Override
            public void Service() {
                Bundle bundle = new Bundle();
                bundle.putString("url", SCAppConfig.URL_PROTOCOL_SERVICE);
                startFragment(SCHome2Fragment.this, SCWebViewFragment.class, bundle);
            }
        });
        scSingleDialog.setConfirmListener(new SCSingleDialog.ConfirmListener() {
            @Override
            public void confim() {
                scSingleDialog.dismiss();
                SCApplication.getApplication().getPreferenceConfig().setBoolean("showPrivacyPolicy", true);

                UMConfigure.submitPolicyGrantResult(getCurrContext(), true);
                MainHelper.INSTANCE.initUMSDK(getCurrContext());

                AMapLocationClient.updatePrivacyShow(getCurrContext(), true, true);
                ServiceSettings.updatePrivacyShow(getCurrContext(), true, true);

                AMapLocationClient.updatePrivacyAgree(getCurrContext(), true);
                ServiceSettings.updatePrivacyAgree(getCurrContext(), true);
                SCApplication.getInstance().initSDKS();
            }

            @Override
            public void cancel() {
                if (scSingleDialog != null) {
                    scSingleDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs on every return to the home screen, so the freeze state and the workplace-messaging
     * config are checked again each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        // saveFirstMaintenance runs only while getIsFirstMaintenance returns true and the user is
        // logged in and has joined a union.
        if (SCAppConfig.getIsFirstMaintenance() && SCUserInfoConfig.isLogin() && SCUserInfoConfig.isJoinUnion()) {
            SCAppConfig.saveFirstMaintenance();

        }

        if (SCUserInfoConfig.isLogin()) {
            isShowAccountFreezeStyle();
        }

        // weworkCorpId is filled from the merchant-config response in onSuccess. Once it holds a
        // non-empty value, later resumes skip this request; if the response has no appAttr or an
        // empty corp id, the request repeats on each resume.
        if (SCUserInfoConfig.isLogin() && TextUtils.isEmpty(SCApplication.weworkCorpId)) {
            getMerchantConfig();
        }

        //友盟统计
        if (getActivity() != null) {
            MobclickAgent.onResume(getActivity());
        }
    }

    /**
     * Shows a server notice with its title and content and one confirm button that dismisses it;
     * the cancel callback does nothing. onSuccess decides whether a notice is new enough to show.
     */
    private void showUrgentDialog(AppNoticeModel appNoticeModel) {
        String content = appNoticeModel.getContent();

        SCSingleDialog singleDialog = new SCSingleDialog();
        singleDialog.addValues("content", content);
        singleDialog.addValues("title", appNoticeModel.getTitle());
        singleDialog.addValues("btn", "确定");
        singleDialog.commitAddValues();
        singleDialog.showAllowingStateLoss(this);
        singleDialog.setConfirmListener(new SCSingleDialog.ConfirmListener() {
            @Override
            public void confim() {
                singleDialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closed on pause so the dialog does not stay attached to a screen that is leaving;
        // onResume shows it again if the account is still frozen.
        if (accountFreezeTipDialog != null && accountFreezeTipDialog.isShowing()) {
            accountFreezeTipDialog.dismiss();
        }
        //友盟统计
        if (getActivity() != null) {
            MobclickAgent.onPause(getActivity());
        }
    }

    /**
     * Returns true when the broker account is frozen, so callers such as the search click can
     * stop. It also sets the visibility of viewSpace and, when frozen, shows the freeze dialog.
     */
    private boolean isShowAccountFreezeStyle() {
        if (SCUserInfoConfig.isOfficeBrokerBrokerFreeze()) {
            viewSpace.setVisibility(View.VISIBLE);
            showAccountFreezeTipDialog();
            return true;
        }
        viewSpace.setVisibility(View.GONE);
        return false;
    }

    /**
     * The dialog's ok button starts the customer-service dial flow. The isFinishing check keeps
     * the dialog off an activity that is closing, and the isShowing check stops a second show
     * while it is already visible.
     */
    private void showAccountFreezeTipDialog() {
        if (accountFreezeTipDialog == null) {
            accountFreezeTipDialog = new AccountFreezeTipDialog(getActivity());
            accountFreezeTipDialog.setOkCancelListener(new AccountFreezeTipDialog.OkCancelListener() {
                @Override
                public void ok() {
                    getPhoneNumCall();
                }
            });
        }
        if (!getActivity().isFinishing()) {
            if (!accountFreezeTipDialog.isShowing()) {
                accountFreezeTipDialog.show();
            }
        }
    }

    /**
     * Permission callbacks are matched by request code 100; a grant goes on to fetch and dial the
     * phone number.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
        getPhoneNumCall();
    }

    /**
     * Both a denial and a "never ask again" answer end here and show only a tip toast.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }


    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_CALL = 100;

    /**
     * Fetches the customer-service number from the config endpoint under the "fenroliaTelephone"
     * key. ACTION_DIAL only opens the dialer with the number filled in and does not place the
     * call. An empty number gives a failure toast, and a failed request shows the server message
     * or a default text.
     */
    private void getPhoneNumCall() {
        SCApiManager.instance().getConfigDeposit(this, "fenroliaTelephone", new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel response) {
                SCConfigDepositResponse configDepositResponse = (SCConfigDepositResponse) response.getData();
                String telephone = configDepositResponse.getFenroliaTelephone();
                if (!TextUtils.isEmpty(telephone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                    // FLAG_ACTIVITY_NEW_TASK makes the dialer start in its own task instead of
                    // inside this app's task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                } else {
                    ToastShowUtils.showFailedToast("暂无配置电话号码");
                }
            }

            @Override
            public void onFail(int messageId, String statusCode, String msg) {
                ToastShowUtils.showFailedToast(TextUtils.isEmpty(msg) ? "获取客服电话失败" : msg);
            }
        });
    }

    /**
     * Refresh only: pulling down reruns setViewStatus, and load-more and auto load-more are both
     * off.
     */
    private void initPtrFrameLayout() {
        refreshView.setEnableAutoLoadMore(false);
        refreshView.setEnableLoadMore(false);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setViewStatus();
            }
        });
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {

    }

    /**
     * Starts all home requests at once, and their responses can arrive in any order. The
     * pull-to-refresh spinner stops on the union-main success or on any failure reported through
     * this fragment's listener. The tab and merchant-detail requests use their own listeners and
     * do not affect it. Merchant details are requested only for a logged-in user.
     */
    private void setViewStatus() {
        getApi(null);
        getBannerApi();
        getPosterApi();
        getTabsApi();
        if (SCUserInfoConfig.isLogin())
            getMerchantInfoApi();
    }

    /**
     * 初始化tabs
     */
    private void initTabLayouts() {
        // Old page views are cleared before the new adapter is set, because the tab list may have
        // changed size since the last build.
        viewpager.removeAllViews();
        viewpager.removeAllViewsInLayout();

        // The child fragment manager makes the tab pages children of this fragment, so they follow
        // its lifecycle.
        ContentPagerAdapter adapter = new ContentPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);

        // Keeps up to four pages on each side of the current page alive; with nine tabs or fewer,
        // switching tabs never destroys a page.
        viewpager.setOffscreenPageLimit(4);


        // Two to four tabs share the width in fixed mode. One tab, or five or more, use scrollable
        // mode: with 3 tabs the mode is fixed, and with 6 it is scrollable.
        if (tabFragments.size() <= 4 && tabFragments.size() > 1) {
            tab_layout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // setupWithViewPager creates one tab per page title, and the loop below swaps each tab's
        // default view for the custom title layout.
        tab_layout.setupWithViewPager(viewpager);
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }

        // The first tab is styled as selected by hand, since the selection listener is only added
        // below and won't fire for it. getTabsApi calls this method only with at least one tab, so
        // getTabAt(0) exists.
        View view = tab_layout.getTabAt(0).getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        TextView textView1 = (TextView) view.findViewById(R.id.tv_line);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#333333"));
        textView1.setVisibility(View.VISIBLE);

        // Clearing removes the listener from the previous build, and also the one
        // setupWithViewPager added. That is why onTabSelected moves the pager itself with
        // setCurrentItem.
        tab_layout.clearOnTabSelectedListeners();
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets a bold dark title and a visible underline; onTabUnselected
                // reverses both, with a grey normal-weight title and an invisible underline.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_title);
                    TextView textView1 = (TextView) view.findViewById(R.id.tv_line);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView1.setVisibility(View.VISIBLE);
                }
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_title);
                    TextView textView1 = (TextView) view.findViewById(R.id.tv_line);
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView1.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewpager.setCurrentItem(0);
    }

    /**
     * A logged-in user's merchant and user ids are sent with the union-main request; without user
     * info both are null. The response returns through onSuccess as url_union_main.
     */
    private void getApi(LayoutLoadingView layoutLoadingView) {

        if (SCUserInfoConfig.getUserinfo() != null) {
            SCApiManager.instance().getUnionMain(this, layoutLoadingView,
                    SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), this);
        } else {
            SCApiManager.instance().getUnionMain(this, layoutLoadingView,
                    null, null, this);
        }

    }

    private void getPosterApi() {
        SCApiManager.instance().getPosterList(this, null, null, 1, 0, 6, this);
    }


    /**
     * Skipped when there is no user info or no merchant id. On success the company info is saved,
     * and the freeze check runs again only while the main activity's current tab is the home tab,
     * so the freeze dialog does not pop up over other tabs. Failures are ignored.
     */
    private void getMerchantInfoApi() {
        SCUserInfoResponse userInfoResponse = SCUserInfoConfig.getUserinfo();
        if (userInfoResponse == null || userInfoResponse.getMerchantId() == null)
            return;
        SCApiManager.instance().getMerchantDetail(this, null, userInfoResponse.getMerchantId(), new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel response) {
                SCMerchantDetailModel model = (SCMerchantDetailModel) response.getData();
                SCUserInfoConfig.saveCompanyInfo(model);
                if ("TAB_HOME".equals(SCMainActivity.currentTab)) {
                    isShowAccountFreezeStyle();
                }

            }

            @Override
            public void onFail(int messageId, String statusCode, String msg) {

            }
        });
    }

    private void getBannerApi() {

        SCApiManager.instance().getBannerList(this, 10, 1, this);
    }

    /**
     * A null or empty tab list returns early, so the tabs already built stay in place, and a
     * failed request keeps them as well. Otherwise both lists are rebuilt with one
     * HomeCarListFragment per entry, made from the entry's param and name, and the tab layout is
     * rebuilt. For example, three entries give three titles, three pages and fixed tab mode.
     */
    private void getTabsApi() {
        SCApiManager.instance().getHomeTabList(this, new SCResponseListener() {
            @Override
            public void onSuccess(int messageId, BaseResponseModel response) {
                SCHomeTabsResponse tabsResponse = (SCHomeTabsResponse) response.getData();
                if (tabsResponse.getResultList() == null || tabsResponse.getResultList().isEmpty()) {
                    return;
                }
                tabTitleList.clear();
                tabFragments.clear();
                if (tabsResponse.getResultList() != null) {
                    for (int i = 0; i < tabsResponse.getResultList().size(); i++) {
                        tabTitleList.add(tabsResponse.getResultList().get(i).getName());
                        tabFragments.add(HomeCarListFragment.newInstance(tabsResponse.getResultList().get(i).getParam(), tabsResponse.getResultList().get(i).getName()));
                    }
                    if (tabTitleList.size() == 0) {
                        return;
                    }
                    initTabLayouts();
                }

            }

            @Override
            public void onFail(int messageId, String statusCode, String msg) {

            }
        });
    }

    private void getUinonRankApi() {
        SCApiManager.instance().getUinonRankList(this, null, null, this);
    }

    /**
     * One handler serves every listed view and dispatches by view id. Several cases require a
     * logged-in, registered merchant; without one they call checkLogin with an empty callback and
     * return, so after logging in the user has to tap again.
     */
    @OnClick({R.id.llSearch, R.id.ll_search_car, R.id.vMorePoster,
            R.id.vMaintenance, R.id.vValuation, R.id.ll_look_store,
            R.id.ll_all_union_stock_official_and_honest, R.id.vCarType,
            R.id.vStockCleaner, R.id.vUnionSub, R.id.vMovement,
            R.id.loan_calculation_ll, R.id.vWeibao, R.id.llJoinUnionStock_unlogin,
            R.id.view_space})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llSearch:
                if (getActivity() != null) {
                    SCMobclickUtil.onEvent(getActivity(), "Shouye_Sousuolan");
                }
                // The tracking event is sent before the freeze check, so taps are counted even
                // when a frozen account blocks the search.
                if (isShowAccountFreezeStyle()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("carFrom", SCAppConfig.CAR_FROM_HOME);
                startFragment(this, SCSearchFragment.class, bundle);
                // Passing 0 for both animations removes the transition animation when the search
                // screen opens.
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.ll_look_store:
                startFragment(this, SCMerchantListFragment.class);
                if (getActivity() != null) {
                    SCMobclickUtil.onEvent(getActivity(), "Shouye_Lianmengshangjia");
                }
                break;
            case R.id.ll_search_car:
                startFragment(this, SCUnionStockNewFragment.class);
                break;
            case R.id.llJoinUnionStock_unlogin:
                //未登录跳转登录页面
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {

                    }
                });
                break;

            case R.id.vWeibao:
                if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()) {
                    SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {

                        }
                    });
                    return;
                }
                // Opens the React Native host activity, and the "typepage" extra selects which
                // page it shows.
                Intent reportDetail = new Intent();
                reportDetail.setClass(getCurrContext(), MyReactActivity.class);
                reportDetail.putExtra("typepage", "1007");
                startActivity(reportDetail);
                break;
            case R.id.vCarType:

                if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()) {
                    SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {

                        }
                    });
                    return;
                }

                Intent carType = new Intent();
                carType.setClass(getCurrContext(), MyReactActivity.class);
                carType.putExtra("typepage", "1013");
                startActivity(carType);

                break;
            case R.id.loan_calculation_ll: {
                Bundle bundleWeb = new Bundle();
                bundleWeb.putString("title", "贷款计算器");
                bundleWeb.putString("url", SCAppConfig.URL_FINANCIAL_CALCULATE);
                startFragment(this, SCWebViewFragment.class, bundleWeb);
            }
            break;
            case R.id.vMaintenance:
                if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()) {
                    SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {

                        }
                    });
                    return;
                }
                // A user who is neither a merchant broker nor a union member is sent to the
                // union-advantage web page, with a tracking event, instead of the maintenance
                // screen.
                if (!SCUserInfoConfig.isMerchantBroker() && !SCUserInfoConfig.isJoinUnion()) {
                    Bundle bundleWeb = new Bundle();
                    bundleWeb.putString("url", SCAppConfig.URL_UNION_ADVANTAGE);
                    startFragment(this, SCWebViewFragment.class, bundleWeb);
                    if (getActivity() != null) {
                        SCMobclickUtil.onEvent(getActivity(), "Shouye_Lianmengchuangjian");
                    }
                    return;
                }
                startFragment(this, SCMaintenanceSelectNewFragment.class);
                break;
            case R.id.vMorePoster:
                // The poster list opens from the success callback, so it is reached only through
                // checkLogin's login path.
                SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                    @Override
                    public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {
                        startFragment(SCHome2Fragment.this, SCPosterListFragment.class);
                        if (getActivity() != null) {
                            SCMobclickUtil.onEvent(getActivity(), "Shouye_Yingxiaohaibao");
                        }
                    }
                });
                break;
            case R.id.vValuation: {
                if (getActivity() != null) {
                    SCMobclickUtil.onEvent(getActivity(), "Wode_Zaixiangujia");
                }
                Bundle bundleWeb = new Bundle();
                bundleWeb.putString("title", "在线估价");
                bundleWeb.putString("url", SCAppConfig.URL_ONLINT_VALUATION);
                startFragment(this, SCWebViewFragment.class, bundleWeb);
            }
            break;
            case R.id.vMovement:
                // Unlike the other React Native entries, this one has no login check.
                Intent reportActive = new Intent();
                reportActive.setClass(getCurrContext(), MyReactActivity.class);
                reportActive.putExtra("typepage", "1015");
                startActivity(reportActive);
                break;
            case R.id.vUnionSub:
                if (!SCUserInfoConfig.isLogin() || !SCUserInfoConfig.isRegisterMerchant()) {
                    SCLoginWrapHelper.checkLogin(this, true, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                        @Override
                        public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {

                        }
                    });
                    return;
                }
                // Uses the same gate as maintenance: non-brokers outside a union get the
                // union-advantage page, and everyone else gets the buying-request list.
                if (!SCUserInfoConfig.isMerchantBroker() && !SCUserInfoConfig.isJoinUnion()) {
                    Bundle bundleWeb = new Bundle();
                    bundleWeb.putString("url", SCAppConfig.URL_UNION_ADVANTAGE);
                    startFragment(this, SCWebViewFragment.class, bundleWeb);
                    if (getActivity() != null) {
                        SCMobclickUtil.onEvent(getActivity(), "Shouye_Lianmengchuangjian");
                    }
                    return;
                }
                startFragment(this, SCSubListFragment.class);
                if (getActivity() != null) {
                    SCMobclickUtil.onEvent(getActivity(), "Shouye_Qiugou");
                }
                break;


            case R.id.vStockCleaner:
                startFragment(this, SCInquriyCarListFragment.class);
                break;
            case R.id.ll_all_union_stock_official_and_honest:
                startFragment(this, SCUnionStockNewFragment.class);
                break;

            case R.id.view_space:
                showAccountFreezeTipDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Sent only when user info exists; the response is handled in onSuccess under
     * url_merchant_config_get.
     */
    private void getMerchantConfig() {
        if (SCUserInfoConfig.getUserinfo() != null)
            SCApiManager.instance().getMerchantConfigById(this, SCUserInfoConfig.getUserinfo().getMerchantId(), this);
    }

    /**
     * messageId is the string resource id of the request URL, which is how requests sent through
     * this shared listener are told apart.
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel response) {
        switch (messageId) {
            case R.string.url_union_main:
                // The union-main response is the one that normally ends a pull-to-refresh.
                refreshView.finishRefresh();
                SCUnionMainResponse mainResponse = (SCUnionMainResponse) response.getData();


                tvJoinUnionStockNum.setText(String.valueOf(mainResponse.getStockNum()));
                tvAllUnionStockNum.setText(String.valueOf(mainResponse.getAuthUnionCarNum()));
                tv_real_car_num.setText(String.valueOf(mainResponse.getAuthUnionCarNum()));
                tvAllUnionMemberNum.setText(String.valueOf(mainResponse.getAuthUnionMerchantNum()));
                tvOfficialAndHonestStockNum.setText(String.valueOf(mainResponse.getAuthUnionCarNum()));

                // The notice logic shows each notice id once. With "12" stored, a response with id
                // "12" returns before showing anything. An id of "13" is stored first and then
                // shown, and a later "13" is skipped. A response with no notice clears the stored
                // id, so a notice that comes back later is shown again.
                mPreShowDialogId = SCApplication.getApplication().getPreferenceConfig().getString("homePageDialogId", "");
                if (mainResponse.getAppNotice() != null) {
                    String newShowDialogId = mainResponse.getAppNotice().getId();
                    if (mPreShowDialogId.equals(newShowDialogId)) {
                        return;
                    }
                    if (!StringUtils.isEmpty(mainResponse.getAppNotice().getId())) {
                        SCApplication.getApplication().getPreferenceConfig().setString("homePageDialogId", mainResponse.getAppNotice().getId());
                    }
                    if (!mPreShowDialogId.equals(newShowDialogId)) {
                        showUrgentDialog(mainResponse.getAppNotice());
                    }
                } else {
                    SCApplication.getApplication().getPreferenceConfig().setString("homePageDialogId", "");

                }


                break;
            case R.string.url_union_list:
                // Builds the union rank dialog in mode 0 from the response and shows it. Tapping
                // an item checks login and then opens a target by type: types 1, 3 and 5 open
                // union details with unionId, toType 2 and isOpenUnion 1, types 2 and 4 open
                // business details with merchantId, and any other type does nothing.
                fragment = new SCUnionDetailsDialogFragment();
                final SCUnionRankListResponse rankResponse = (SCUnionRankListResponse) response.getData();
                fragment.commitAddValues();

                fragment.setType(0);
                fragment.setRankingResponses(rankResponse.getUnionScoreRanking());

                fragment.setRankListResponse(rankResponse);
                fragment.showAllowingStateLoss(this);

                fragment.setConfirmListener(new SCUnionDetailsDialogFragment.ConfirmListener() {
                    @Override
                    public void cancel() {
                        fragment.dismiss();
                    }
                });

                fragment.setItemClickListener(new SCUnionDetailsDialogFragment.ItemClickListener() {
                    @Override
                    public void item(final long id, final int type) {
                        SCLoginWrapHelper.checkLogin(SCHome2Fragment.this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
                            @Override
                            public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {
                                Bundle bundle;
                                switch (type) {
                                    case 1:
                                    case 3:
                                    case 5:
                                        bundle = new Bundle();
                                        bundle.putLong("unionId", id);
                                        bundle.putInt("toType", 2);
                                        bundle.putInt("isOpenUnion", 1);
                                        startFragment(SCHome2Fragment.this, SCUnionDetailEditFragment.class, bundle);
                                        break;
                                    case 2:
                                    case 4:
                                        bundle = new Bundle();
                                        bundle.putLong("merchantId", id);
                                        startFragment(SCHome2Fragment.this, SCBusinessDetailsFragment.class, bundle);
                                        break;
                                }

                            }
                        });

                    }
                });

                break;
            case R.string.url_poster_list:
                SCPosterListResponse posterList = (SCPosterListResponse) response.getData();


                break;
            case R.string.url_banner_list:
                final SCBannerListResponse banners = (SCBannerListResponse) response.getData();

                // The banner pager is rebuilt on the main thread through the host activity,
                // because it changes views.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initBannerView(banners);

                    }
                });
                break;

            case R.string.url_merchant_config_get:
                // The response data's string form is parsed as JSON. Only appAttr is used: its
                // three workplace-messaging values are copied into static application fields, and
                // then initWWX runs. With no appAttr nothing changes, and a parse error is only
                // printed.
                if (response != null && response.getData() != null) {
                    String responseInfo = response.getData().toString();
                    try {
                        JSONObject obj = new JSONObject(responseInfo);
                        Long merchantId = obj.optLong("merchantId");
                        JSONObject appAttr = obj.optJSONObject("appAttr");
                        if (appAttr != null) {
                            SCApplication.weworkAgentId = appAttr.optString("weworkAgentId");
                            SCApplication.weworkSchema = appAttr.optString("weworkSchema");
                            SCApplication.weworkCorpId = appAttr.optString("weworkCorpId");
                            SCApplication.getInstance().initWWX();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                break;
        }
    }


    /**
     * Any failure on the shared listener only stops the refresh spinner; no message is shown to
     * the user.
     */
    @Override
    public void onFail(int messageId, String statusCode, String msg) {
        refreshView.finishRefresh();
    }

    /**
     * A null, listless or empty response becomes one blank SCBannerModel, so the pager always has
     * at least one page. Two or more banners get a page indicator and a 500 ms animation, and a
     * single page gets none. The first call creates the adapter and its click handler; later calls
     * only replace the data.
     */
    private void initBannerView(SCBannerListResponse banners) {
        List<SCBannerModel> bananers = new ArrayList<SCBannerModel>();
        if (banners == null || banners.getResultList() == null || banners.getResultList().size() == 0) {
            bananers.add(new SCBannerModel());
        } else {
            bananers.addAll(banners.getResultList());
        }
        if (bananers.size() > 1) {
            rpvBanner.setHintView(new IconHintView(getContext(), R.drawable.sc_rollpagerview_hint_selected, R.drawable.sc_rollpagerview_hint_normal, 0));
            rpvBanner.setAnimationDurtion(500);
        } else {
            rpvBanner.setHintView(null);
        }
        if (homeSCBananersAdapter == null) {
            homeSCBananersAdapter = new SCHomeBannersAdapter(getContext(), rpvBanner, bananers);

            // The click position is turned back into its banner model through the adapter, and
            // bannerJump decides where that banner leads.
            homeSCBananersAdapter.setItemLestener(new BaseBoopPagerAdapter.OnViewPagerItemClickListener() {
                @Override
                public void onClick(int position) {
                    SCBannerModel bananer = homeSCBananersAdapter.getItem(position);
                    bannerJump(bananer);
                }
            });
            rpvBanner.setAdapter(homeSCBananersAdapter);

        } else {
            homeSCBananersAdapter.setData(bananers);
        }
    }

    /**
     * Banner pager adapter: each page is an image loaded from the banner's picture URL, with a
     * bundled placeholder image, and shares the base class's click listener.
     */
    private class SCHomeBannersAdapter extends BaseBoopPagerAdapter<SCBannerModel> {

        public SCHomeBannersAdapter(Context context, SCRollPagerView viewPager, List<SCBannerModel> data) {
            super(context, viewPager, data);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.sc_item_home_bananer, null);
            ImageView ivBananer = (ImageView) view.findViewById(R.id.ivBananer);
            SCBannerModel bananer = data.get(position);
            String imgUrl = bananer.getPicUrl();
            // A fixed style query is appended unless the URL already contains one, so it is never
            // added twice; an empty URL is passed to the loader unchanged and the placeholder
            // shows.
            if (!StringUtils.isEmpty(imgUrl) && !imgUrl.contains("?x-oss-process")) {
                imgUrl = imgUrl + "?x-oss-process=style/w780";
            }
            GlideUtil.loadImg(SCHome2Fragment.this.getContext(), imgUrl, ivBananer, R.mipmap.home_bananer);
            view.setOnClickListener(listener);
            return view;
        }


    }


    /**
     * Records a tracking event with the banner's forward URL as its value.
     */
    private void setAppTrackEvent(String url) {
        if (getActivity() != null) {
            SCMobclickUtil.onEvent(getActivity(), "MainPageBannerForwardNew", url);
        }
    }

    /**
     * Routes a banner click by its forward URL. URLs starting with "http", which includes "https",
     * open in a web fragment titled with the banner title. URLs starting with "app" are mapped to
     * a target name by SCBannerUrlConfig.appUrl. A null URL, any other prefix or a null mapping
     * does nothing.
     */
    private void bannerJump(SCBannerModel bananer) {
        String actionUrl = bananer.getForwardUrl();
        if (actionUrl != null && actionUrl.startsWith("http")) {
            setAppTrackEvent(actionUrl);
            Bundle bundle = new Bundle();
            bundle.putString("title", bananer.getTitle());
            bundle.putString("url", actionUrl);
            startFragment(this, SCWebViewFragment.class, bundle);
        } else if (actionUrl != null && actionUrl.startsWith("app")) {
            setAppTrackEvent(actionUrl);
            String myCls = SCBannerUrlConfig.appUrl(actionUrl);
            if (myCls != null) {
                // Handled names: home and union switch tabs on the main activity, "agent" opens
                // the broker page, member names go through jumpToMember, "rn" opens the React
                // Native host, and anything else is treated as a class name.
                if (myCls.equals("homePage")) {
                    scMainActivity.jumpHome();
                } else if (myCls.equals("unionPage")) {
                    scMainActivity.jumpUnion();
                } else if (myCls.equals("agent")) {
                    brokerWeb();
                } else if (myCls.contains("membervipbuy") || myCls.contains("membervipintroduce")) {
                    jumpToMember(myCls, actionUrl);
                } else if (myCls.equals("rn")) {
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    // The page code is picked by the first keyword found in the URL, checked in
                    // the order courseDetail, lecturerDetail, courseVideoPlay, or left empty if
                    // none is found. The URL's query parameters are added afterwards, so a
                    // "typepage" parameter in the URL overrides the chosen code.
                    paramsMap.put("typepage", actionUrl.contains("courseDetail") ? "1014" : (actionUrl.contains("lecturerDetail") ? "1016" : (actionUrl.contains("courseVideoPlay") ? "1017" : "")));
                    Map<String, String> map = SCBannerUrlConfig.URLRequestString2(actionUrl);
                    for (String key : map.keySet()) {
                        paramsMap.put(key, map.get(key));

                    }
                    Intent intent = new Intent(getCurrContext(), MyReactActivity.class);
                    intent.putExtra("paramsMap", paramsMap);
                    // SINGLE_TOP reuses the React Native host if it is already at the top of the
                    // stack instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    try {
                        // The mapped name is loaded by reflection, each query parameter is passed
                        // as a long, and "carFrom" is set from the URL keyword when it names a
                        // union or on-sale car detail. An unknown class name is printed, and
                        // nothing opens.
                        Class classInfo = Class.forName(myCls);
                        Bundle bundle = new Bundle();
                        Map<String, Long> map = SCBannerUrlConfig.URLRequest(actionUrl);
                        for (String key : map.keySet()) {
                            bundle.putLong(key, map.get(key));

                        }
                        if (actionUrl.contains("unionCarDetail"))
                            bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                        else if (actionUrl.contains("stockCarDetail"))
                            bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                        LaunchBody.Builder body = new LaunchBody.Builder(this, classInfo);
                        body.bundle(bundle);
                        body.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                        CommonActivity.launch(body);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Both member targets sit behind checkLogin. "membervipbuy" opens the annual-fee payment page,
     * and "membervipintroduce" opens the level page with the URL parameters narrowed to ints, so
     * 5L becomes 5. Null values are skipped, and a value above Integer.MAX_VALUE wraps when
     * narrowed.
     */
    private void jumpToMember(String className, String actionUrl) {
        SCLoginWrapHelper.checkLogin(this, true, true, new SCLoginWrapHelper.OnLoginResponseCallback() {
            @Override
            public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {
                if (className.contains("membervipbuy")) {
                    startFragment(SCHome2Fragment.this, SCMemberPayAnnualFeeFragment.class);

                } else if (className.contains("membervipintroduce")) {
                    Bundle bundle = new Bundle();
                    Map<String, Long> map = SCBannerUrlConfig.URLRequest(actionUrl);
                    for (String key : map.keySet()) {
                        Long value = map.get(key);
                        if (value != null)
                            bundle.putInt(key, value.intValue());

                    }
                    startFragment(SCHome2Fragment.this, SCMemberLevelFragment.class, bundle);
                }
            }
        });
    }

    /**
     * After login, a frozen broker account gets a tip toast and stays on this screen. Otherwise an
     * office-union user goes to the recruit page and everyone else to the apply page.
     */
    private void brokerWeb() {
        SCLoginWrapHelper.checkLogin(this, false, false, new SCLoginWrapHelper.OnLoginResponseCallback() {
            @Override
            public void onLoginSuccess(int clickId, BaseActivity base, Bundle args) {
                if (SCUserInfoConfig.isBrokerFreeze()) {
                    ToastShowUtils.showTipToast("账户冻结中，您无法进入");
                    return;
                }
                String brokerUrl = "";
                if (SCUserInfoConfig.isOfficeUnion()) {
                    brokerUrl = SCAppConfig.URL_BROKER_RECRUIT;
                } else {
                    brokerUrl = SCAppConfig.URL_BROKER_APPLY;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", brokerUrl);
                startFragment(SCHome2Fragment.this, SCWebViewFragment.class, bundle);
            }
        });
    }

    @Override
    public void onPageRefresh(Bundle bundle) {
        // While another tab shows, the page has no views; initView reloads it when it shows again.
        if (getView() == null) {
            return;
        }
        // The rank dialog is closed before reloading, so it does not stay open over data that is
        // being replaced.
        if (fragment != null && fragment.getDialog() != null) {
            fragment.dismiss();
        }
        setViewStatus();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Undoes the two registrations made in initView, so neither the broadcast receiver nor
     * EventBus delivers to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME, this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandler(SCHBEvent hbEvent) {
        if (ObjectUtils.isEmpty(hbEvent)) {
            return;
        }
    }

    /**
     * Reads tabFragments and tabTitleList directly, so the lists must not change without a new
     * adapter being set through initTabLayouts.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Each fragment instance gets its own id, so a rebuilt tab list uses its new fragments.
            return System.identityHashCode(tabFragments.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitleList.get(position);
        }

        /**
         * Builds the custom tab view with its title. The selection listener in initTabLayouts
         * switches its tv_line underline and title style.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(getCurrContext()).inflate(R.layout.tab_home_bottom, null);
            TextView textView = (TextView) v.findViewById(R.id.tv_title);
            textView.setText(tabTitleList.get(position));
            return v;
        }
    }


}
