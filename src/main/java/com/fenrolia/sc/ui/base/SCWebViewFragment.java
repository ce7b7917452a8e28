/*
 * A full-screen web page host that loads a URL from its arguments into an X5WebView created in
 * code, puts the page title in its own toolbar, and lets the page call back into the app. The page
 * drives native navigation through the SCNativeApp bridge's jump method, which opens fragments,
 * share dialogs or network requests whose replies come back through onSuccess and onFail keyed by
 * request resource id. The chaType flag picks one of two share modes: report sharing, where the
 * share content comes from the fragment arguments, or page sharing, where it comes from the page's
 * getShare() function. tel: links go through a confirm dialog to the dialer, and links to other
 * hosts go to an outside app. webView is built in confing, used by the menu and back handlers, and
 * torn down in onDestroyView.
 */
package com.fenrolia.sc.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCWeChatStoreShareModel;
import com.fenrolia.sc.model.SCWebShareModel;
import com.fenrolia.sc.model.ShareObj;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.buying.SCSubListFragment;
import com.fenrolia.sc.ui.company.SCCompanyAuthFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerApplyMainFragment;
import com.fenrolia.sc.ui.company.broker.SCBrokerResultFragment;
import com.fenrolia.sc.ui.company.car.SCCarOnSaleListFragment;
import com.fenrolia.sc.ui.customer.SCCustomerListFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.ui.my.SCCertificationResultFragment;
import com.fenrolia.sc.ui.my.dialog.SCCallDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCLogoutDialogFragment;
import com.fenrolia.sc.ui.my.dialog.SCPermissionSetDialog;
import com.fenrolia.sc.ui.poster.SCPosterListFragment;
import com.fenrolia.sc.ui.union.SCUnionCreateFragment;
import com.fenrolia.sc.ui.union.SCUnionListFragment;
import com.fenrolia.sc.ui.unionstock.SCUnionStockFragment;
import com.fenrolia.sc.umeng.SCMobclickUtil;
import com.fenrolia.sc.utils.ObjectUtils;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.X5WebView;

/**
 * 网页通用WebView
 */
public class SCWebViewFragment extends BaseActivityFragment implements View.OnClickListener, SCResponseListener {

    /**
     * Request code for the union-creation screen; a RESULT_OK reply under it opens the union list
     * and closes this page in onActivityResult.
     */
    private static final int REQUEST_FOR_CREATE_UNION = 1000;
    private static final int REQUEST_AUTH = 1001;

    /**
     * Request code shared by onRequestPermissionsResult and the annotated grant and deny handlers
     * below.
     */
    private static final int PERMISSION_REQUEST_CODE_FOR_CALL = 1011;

    private Toolbar toolbar;
    private TextView tvTitle;
    private ImageView ivClose;
    private MenuItem menuShare;
    private X5WebView webView;
    private LayoutLoadingView loadingView;
    private ViewGroup viewGroup;
    /**
     * Confirm dialog used by both openStatusDialog and openLogoutDialog; each of them writes this
     * field.
     */
    private SCLogoutDialogFragment dialog;
    /**
     * Last tel: link the page tried to open; shouldOverrideUrlLoading sets it and callPhone reads
     * it, so callPhone needs a tel link to have been clicked first.
     */
    private String telUrl;

    private String url;
    private String vin, imgLogo, carName, contents, bundleTitle;
    private Long merchantId;
    private Long unionId;
    /**
     * Read from the "ChaType" argument with a default of false. When true, the share menu shows
     * from the start, the page header is hidden, and the share content comes from the arguments
     * instead of the page.
     */
    private Boolean chaType;

    /**
     * Parsed result of the page's getShare() call; it is replaced on each title change and on each
     * share tap.
     */
    SCWebShareModel webShareModel;
    SCWeChatStoreShareModel content;
    /**
     * Permission-settings dialog, built on first use and reused after that.
     */
    SCConfirmDialogFragment confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_webview;
    }

    /**
     * Reads the arguments, then builds the toolbar, finds the views, creates the web view and
     * loads the URL. confing must run after viewGroup is found because it adds the web view to it,
     * and loadUrl must come after confing so the clients and the JS bridge are in place for the
     * first page.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            url = getArguments().getString("url");
            vin = getArguments().getString("vin");
            imgLogo = getArguments().getString("imgLogo");
            carName = getArguments().getString("carName");
            contents = getArguments().getString("contents");
            // Bundle.getLong returns 0 for a missing key, so merchantId and unionId are 0, not
            // null, when not passed. They are sent as they are in officialApplyApi.
            merchantId = getArguments().getLong("merchantId");
            unionId = getArguments().getLong("unionId");
            if (!StringUtils.isEmpty(url) && !url.contains("http")) {
                url = "http://" + url;
            }
            bundleTitle = getArguments().getString("title");
            chaType = getArguments().getBoolean("ChaType", false);
        }
        LogUtils.e("webUrl: " + url);
        addStatusBarView((LinearLayout) findViewById(R.id.llStatusBar), R.color.backgroundColor, 0);
        initToolbar();
        loadingView = findViewById(R.id.loadingView);
        viewGroup = findViewById(R.id.webview);
        setTitle("");
        confing();
        webView.loadUrl(url);

        getCurrentPage().setSwipeBackEnable(false);
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }

    /**
     * Sets up the toolbar as the support action bar with the up arrow shown. If the host is not an
     * AppCompatActivity it returns early and leaves toolbar, tvTitle and ivClose null, which
     * onReceivedTitle and the close button then depend on.
     */
    private void initToolbar() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity instanceof AppCompatActivity == false) {
            return;
        }

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tvTitle);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        toolbar.setTitle("");
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Creates the web view, attaches it to the container at full size, sets its options and
     * clients, and registers the SCNativeApp bridge. It needs viewGroup to be set and
     * getActivity() to be non-null.
     */
    public void confing() {
        webView = new X5WebView(getActivity(), null);
        viewGroup.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSetting = webView.getSettings();
        // Local file access stays off. Zoom, wide viewport, DOM storage, geolocation and an app
        // cache with no size limit are turned on.
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (MODE_PRIVATE) creates or opens app-private folders for the app
        // cache, the databases and the geolocation data.
        webSetting.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setDefaultTextEncodingName("utf-8");


        // Creates the global cookie sync manager before any page loads and flushes cookies once.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();

        webView.setWebViewClient(new WebViewClient() {

            // Returns true on every path, so the WebView never follows a link on its own. Each
            // link is either dialled, reloaded here by hand, or passed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches "tel:" anywhere in the URL. The dialog shows the link with "tel:"
                // removed, so "tel:12345" shows "12345", and its confirm button calls callPhone.
                if (url.contains("tel:")) {
                    telUrl = url;
                    SCCallDialogFragment fragment = new SCCallDialogFragment();
                    fragment.addValues("content", url.replace("tel:", ""));
                    fragment.addValues("confirm", ResourceUtils.getString(getContext(), R.string.btn_call_phone));
                    fragment.commitAddValues();
                    fragment.showAllowingStateLoss(SCWebViewFragment.this);
                    fragment.setConfirmListener(() -> {
                        callPhone();
                    });
                    return true;
                } else if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(SCAppConfig.BASE_H5_URL).getHost())
                        || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(SCWebViewFragment.this.url).getHost())) {
                    // 本应用的 H5 页面，或本页打开时所给网址的同一站点，留在本页打开
                    webView.loadUrl(url);
                    return true;
                } else {
                    // 站外链接交给系统浏览器，不在带有 SCNativeApp 的页面里打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // An outside link is opened only if some installed app can handle ACTION_VIEW
                    // for it; otherwise the tap does nothing, because true is still returned.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                }

            }

            // Shows the loading overlay at each page start; onPageFinished switches back to the
            // content.
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                loadingView.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.showContent();
                // In report mode the script runs after every finished load and hides the first
                // header element of the page. It defines helper functions in the page first, then
                // calls hideTitle.
                if (chaType) {
                    //js的标准调法
                    webView.loadUrl("javascript:function hideTitle() {" +
                            "document.getElementsByTagName('body')[0].innerHTML;" +
                            "document.getElementsByTagName('header')[0].style.display='none';" +
                            "}");
                    webView.loadUrl("javascript:function hideOther() {" +
                            "document.getElementsByTagName('body')[0].innerHTML;" +
                            "document.getElementsByTagName('ul')[0].style.display='none';" +
                            "document.getElementsByClassName('orderDetailNew orderDetailNewLi4')[0].style.display='none'" +
                            "};");
                    webView.loadUrl("javascript:hideTitle();");
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Shows the page's own title unless the title argument is the privacy-policy title
            // string, in which case that fixed text is used.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (ObjectUtils.isNotEmpty(bundleTitle) && TextUtils.equals(bundleTitle, "隐私政策")) {
                    tvTitle.setText("隐私政策");
                } else {
                    tvTitle.setText(title);
                }

                // Asks the page for share data on each title change. Only in page-share mode does
                // the reply decide the share menu: it shows only when the parsed model has isShare
                // equal to 1, and an empty reply hides it. This needs menuShare to have been set
                // in onCreateOptionsMenu.
                webView.evaluateJavascript("javascript:getShare()", s -> {
                    if (!chaType) {
                        if (!StringUtils.isEmpty(s)) {
                            JSONObject object = JSONObject.parseObject(s);
                            webShareModel = JSONObject.toJavaObject(object, SCWebShareModel.class);
                            if (webShareModel != null && webShareModel.getIsShare() != null && webShareModel.getIsShare() == 1) {
                                menuShare.setVisible(true);
                            } else {
                                menuShare.setVisible(false);
                            }
                        } else {
                            menuShare.setVisible(false);
                        }
                    }
                });
            }
        });

        // Gives the web view focus on touch so page inputs can take keyboard focus. Returning
        // false lets the touch still go through the web view's own handling.
        webView.setOnTouchListener((v, event) -> {
            webView.requestFocus();
            return false;
        });
        // Exposes MyJavaScriptInterface to page scripts as window.SCNativeApp; onDestroyView
        // removes it under the same name.
        webView.addJavascriptInterface(new MyJavaScriptInterface(getContext()), "SCNativeApp");
    }

    class MyJavaScriptInterface {
        private Context mContext;

        public MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Sends a page action string to a native screen or request. Unknown strings do nothing. A
         * null type throws NullPointerException, because a Java string switch dereferences its
         * argument.
         */
        @JavascriptInterface
        public void jump(String type) {
            switch (type) {
                case "recruitingBroker":
                    recruitingBroker();
                    break;
                case "applyForBroker":
                    applyBroker();
                    break;
                // Needs a login before the union-creation screen opens for a result under
                // REQUEST_FOR_CREATE_UNION. Several cases below wrap their navigation in the
                // checkLogin callback in the same way.
                case "createUnions":
                    SCLoginWrapHelper.checkLogin(SCWebViewFragment.this, true, false, (resultCode, loginActivity, loginBundle) -> {
                        startFragmentForResult(SCWebViewFragment.this, SCUnionCreateFragment.class, REQUEST_FOR_CREATE_UNION);
                    });
                    break;
                // Opens the screen only if userIsHasPermissions passes; otherwise that method
                // shows its toast.
                case "releaseUnionPurchase":
                    if (userIsHasPermissions()) {
                        startFragment(SCWebViewFragment.this, SCSubListFragment.class);
                    }
                    break;
                // Both actions open the union stock screen with screenType 2, behind the same
                // union or broker check.
                case "completedUnionSale":
                case "shareUnionCar":
                    if (userIsHasPermissions()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("screenType", 2);
                        startFragment(SCWebViewFragment.this, SCUnionStockFragment.class, bundle);
                    }
                    break;
                case "shareCompanyCar":
                    SCLoginWrapHelper.checkLogin(SCWebViewFragment.this, true, false, (resultCode, loginActivity, loginBundle) -> {
                        startFragment(SCWebViewFragment.this, SCCarOnSaleListFragment.class);
                        SCMobclickUtil.onEvent(getContext(), "Company_Zaikucheliang");
                    });
                    break;
                case "shareBanner":
                    SCLoginWrapHelper.checkLogin(SCWebViewFragment.this, true, false, (resultCode, loginActivity, loginBundle) -> {
                        startFragment(SCWebViewFragment.this, SCPosterListFragment.class);

                    });
                    break;
                // Opens union creation and closes this page's activity once the transition
                // finishes, so back does not return here.
                case "unionAdvantageEvent":
                    startFragment(SCWebViewFragment.this, SCUnionCreateFragment.class);
                    finishActivityAfterTransition();
                    break;
                // Clears the stored user info before the login check, so the login flow runs.
                // Afterwards the main activity, if it is still in the stack, pops its top activity
                // and switches to home.
                case "jumpToLogin":
                    SCUserInfoConfig.deteleUserInfo();
                    SCLoginWrapHelper.checkLogin(SCWebViewFragment.this, true, false, (resultCode, loginActivity, loginBundle) -> {
                        SCMainActivity activity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
                        if (activity != null) {
                            activity.finishTopActivity(true);
                            activity.jumpHome();
                        }
                    });
                    break;
                case "createUnionEvent":
                    officialApplyApi();
                    break;
                // Broadcasts a home-page refresh, then runs the join flow, which either sends the
                // join request or shows the verification dialog.
                case "joinUnionEvent":
                    SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
                    SCMainActivity activity = SCApplication.getApplication().getActivityStackManager().findActivity(SCMainActivity.class);
                    go2JoinUnionStep();
                    break;
                case "customers":
                    SCLoginWrapHelper.checkLogin(SCWebViewFragment.this, true, false, (resultCode, loginActivity, loginBundle) -> {
                        startFragment(SCWebViewFragment.this, SCCustomerListFragment.class);
                    });
                    break;
            }
        }
    }

    /**
     * After a call-permission reply, finds the first denied permission for which no rationale
     * should be shown. It then shows the cached settings dialog once and stops; if every
     * permission was granted, nothing happens here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_FOR_CALL:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // shouldShowRequestPermissionRationale returning false after a denial
                        // means the system will not ask again, so the user can only grant it from
                        // the settings.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                            if (confirmDialog == null) {
                                confirmDialog = SCPermissionSetDialog.showPermissionDialog(getContext());
                            }
                            confirmDialog.showAllowingStateLoss(SCWebViewFragment.this);
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Run for the call request code when the permission is granted, as set by the annotation; it
     * goes straight to the dialer.
     */
    @OnMPermissionGranted(value = PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionSuccess() {
        callPhone();
    }

    /**
     * One handler covers both a plain denial and "never ask again" for the call code, and shows a
     * tip toast.
     */
    @OnMPermissionDenied(value = PERMISSION_REQUEST_CODE_FOR_CALL)
    @OnMPermissionNeverAskAgain(value = PERMISSION_REQUEST_CODE_FOR_CALL)
    public void onBasicPermissionFailed() {
        ToastShowUtils.showTipToast("请先赋予app拥有该权限");
    }

    /**
     * Rebuilds the number from telUrl: "tel:12345" is stripped to "12345" and prefixed again to
     * "tel:12345". ACTION_DIAL opens the dialer with the number filled in rather than placing the
     * call. NEW_TASK starts it in its own task.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telUrl.replace("tel:", "")));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void goToUnionStock() {
    }

    /**
     * Sends the join request only when the company status is exactly 1. A null status or any other
     * value opens the verification dialog instead.
     */
    private void go2JoinUnionStep() {
        if (SCUserInfoConfig.getCompanyInfo().getStatus() == null) {
            openStatusDialog();
        } else {
            if (1 == SCUserInfoConfig.getCompanyInfo().getStatus()) {
                joinUnionApi();
            } else {
                openStatusDialog();
            }
        }
    }

    /**
     * Sends a fixed union id along with the stored merchant and user ids. The reply arrives in
     * onSuccess or onFail under R.string.url_join_union, and both close the page.
     */
    private void joinUnionApi() {
        Long joinUnionId = 10263L;
        SCApiManager.instance().joinUnion(this, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), joinUnionId, this);
    }

    /**
     * Builds the dialog with its texts the first time and reuses it later. The listener is set
     * again on every call.
     */
    private void openStatusDialog() {
        if (dialog == null) {

            dialog = new SCLogoutDialogFragment();
            dialog.addValues("tittle", "您还未进行实名认证，\n加入联盟前请先完成实名认证。");
            dialog.addValues("confirm", "立即认证");
            dialog.addValues("cancel", "放弃加入");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(SCWebViewFragment.this);

        } else {
            dialog.showAllowingStateLoss(SCWebViewFragment.this);
        }
        // The logout callback sends the user to verification based on the current company status:
        // null opens the company auth screen with an empty bundle, 2 or 4 open the certification
        // result, and any other value, say 3, opens company auth with status=3 in the bundle.
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                Bundle bundle = new Bundle();
                if (SCUserInfoConfig.getCompanyInfo().getStatus() == null) {
                    startFragment(SCWebViewFragment.this, SCCompanyAuthFragment.class, bundle);
                    return;
                }
                bundle.putInt("status", SCUserInfoConfig.getCompanyInfo().getStatus());
                if (2 == SCUserInfoConfig.getCompanyInfo().getStatus() || 4 == SCUserInfoConfig.getCompanyInfo().getStatus()) {
                    startFragment(SCWebViewFragment.this, SCCertificationResultFragment.class, bundle);
                } else {
                    startFragment(SCWebViewFragment.this, SCCompanyAuthFragment.class, bundle);
                }
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Returns true if the user has joined a union or is a broker. Otherwise it shows a toast and
     * returns false, and the caller skips navigation.
     */
    private boolean userIsHasPermissions() {
        if (!SCUserInfoConfig.isJoinUnion() && !SCUserInfoConfig.isUserBroker()) {
            ToastShowUtils.showTipToast("很抱歉，您尚未加入联盟，暂不能获取该积分");
            return false;
        }
        return true;
    }


    /**
     * Opens the share dialog with only the flag argument, with no ShareObj.
     */
    private void recruitingBroker() {
        SCShareDialogFragment.newInstance(true).showAllowingStateLoss(SCWebViewFragment.this);
    }

    /**
     * 获取经纪人认证信息
     */
    private void applyBroker() {
        // The reply is handled under R.string.url_broker_apply_info in onSuccess, which picks the
        // apply screen or the result screen.
        SCApiManager.instance().brokerApplyInfo(SCWebViewFragment.this, SCUserInfoConfig.getUserinfo().getUserId(), this);
    }


    /**
     * Sends the merchantId and unionId read from the arguments (0 when absent) with the current
     * user id. Its replies are handled under R.string.url_official_apply.
     */
    private void officialApplyApi() {
        SCApiManager.instance().officialApply(this, merchantId,
                unionId, SCUserInfoConfig.getUserinfo().getUserId(), this);
    }

    //创建分享菜单
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Takes the first item of menu_share as the share entry. It starts visible only in report
        // mode; in page mode onReceivedTitle sets its visibility later.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);
        menuShare = menu.getItem(0);
        if (chaType) {
            menuShare.setVisible(true);
        } else {
            menuShare.setVisible(false);
        }
    }

    /**
     * Home steps back through the web history and returns true if there is any; otherwise it
     * finishes the activity and falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finishActivity();
                }
                break;
            case R.id.menuShare:
                // Sharing is only offered to users for whom isRegisterMerchant is true; other
                // users' taps do nothing beyond super.
                if (SCUserInfoConfig.isRegisterMerchant()) {
                    // Page mode records a "weStore" share on the server, then asks the page for
                    // fresh share data and builds the ShareObj from its shareObj. content is a
                    // field, so it is only replaced when the model parses to non-null; if content
                    // is still null, a failure toast is shown.
                    if (!chaType) {
                        SCApiManager.instance().recordShare(this, SCUserInfoConfig.getUserinfo().getUserId(), SCUserInfoConfig.getUserinfo().getMerchantId(), null, "weStore", null, this);
                        webView.evaluateJavascript("javascript:getShare()", s -> {
                            webShareModel = JSONObject.toJavaObject(JSONObject.parseObject(s), SCWebShareModel.class);
                            if (webShareModel != null) {
                                content = webShareModel.getShareObj();
                            }
                            if (content != null) {
                                SCShareDialogFragment.newInstance(new ShareObj.ShareObjBuilder(content.getTitle(), content.getDesc(), content.getLink())
                                        .shareImage(SCImageUrlUtils.appendImageUrl(content.getImgUrl())).build(), true).showAllowingStateLoss(this);
                            } else {
                                ToastShowUtils.showFailedToast("无法分享");
                            }
                        });
                    } else {
                        // Report mode without a VIN picks the share by the ReportType argument
                        // (default 0): 100 and 200 use the bundled day or week report bitmap, 300
                        // builds a car inspection-report title, and any other value shares the
                        // title, text and imgLogo.
                        if (StringUtils.isEmpty(vin)) {
                            int reportType = getArguments().getInt("ReportType", 0);
                            if (reportType == 100) {
                                ShareObj build = new ShareObj.ShareObjBuilder(bundleTitle, contents, url).build();
                                build.setBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_day_report)).getBitmap());
                                SCShareDialogFragment.newInstance(build, true).showAllowingStateLoss(this);
                            } else if (reportType == 200) {
                                ShareObj build = new ShareObj.ShareObjBuilder(bundleTitle, contents, url).build();
                                build.setBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_week_report)).getBitmap());
                                SCShareDialogFragment.newInstance(build, true).showAllowingStateLoss(this);
                            } else if (reportType == 300) {
                                // Dashes and hashes in the car name become spaces, so "A-B#C"
                                // becomes "A B C" before the report suffix is added. The field
                                // itself is changed in place.
                                if (!StringUtils.isEmpty(carName)) {
                                    carName = carName.replace("-", " ").replace("#", " ");
                                }
                                String obj = "";
                                if (!StringUtils.isEmpty(vin)) {
                                    obj = "VIN:" + vin;
                                }
                                ShareObj build = new ShareObj.ShareObjBuilder(carName + "车辆检测报告", obj, url).build();
                                if (!StringUtils.isEmpty(imgLogo)) {
                                    build.setShareImage(SCImageUrlUtils.appendImageUrl(imgLogo));
                                }
                                SCShareDialogFragment.newInstance(build, true).showAllowingStateLoss(this);
                            } else {
                                ShareObj build = new ShareObj.ShareObjBuilder(bundleTitle, contents, url).build();
                                build.setShareImage(SCImageUrlUtils.appendImageUrl(imgLogo));
                                SCShareDialogFragment.newInstance(build, true).showAllowingStateLoss(this);
                            }

                        } else {
                            // With a VIN the share is a maintenance report: the title is the
                            // cleaned car name plus the report suffix, the text is "VIN:" followed
                            // by the VIN, the link is the loaded URL, and imgLogo is added only
                            // when present.
                            if (!StringUtils.isEmpty(carName)) {
                                carName = carName.replace("-", " ").replace("#", " ");
                            }

                            ShareObj build = new ShareObj.ShareObjBuilder(carName + "车辆维保报告", "VIN:" + vin, url).build();
                            if (!StringUtils.isEmpty(imgLogo)) {
                                build.setShareImage(SCImageUrlUtils.appendImageUrl(imgLogo));
                            }
                            SCShareDialogFragment.newInstance(build, true).showAllowingStateLoss(this);
                        }
                    }
                }
                break;
        }
        // Every path except a successful history step reaches super.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the bridge, detaches the web view from its container, then destroys it before the
     * base view teardown, so no destroyed view is left in the layout.
     */
    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.removeJavascriptInterface("SCNativeApp");
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Hardware back follows the same rule as the toolbar home button: web history first, then the
     * base handling.
     */
    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {  //表示按返回键,时的操作
            webView.goBack();   //后退
            return true;    //已处理
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The close icon finishes the whole activity at once, skipping any web history, unlike home
     * and back.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finishActivity();
                break;
        }
    }

    /**
     * Replies are routed by the request's resource id. Join and official-apply successes show the
     * server message as text and close the page.
     */
    @Override
    public void onSuccess(int resultCode, BaseResponseModel baseResponseEntity) {
        switch (resultCode) {
            case R.string.url_join_union:
                ToastShowUtils.showSuccessToast((String) baseResponseEntity.getData());
                finishActivity();
                break;
            case R.string.url_broker_apply_info:   //获取经纪人认证信息
                // The broker model goes into the bundle under "data" even when null. Audit status
                // 0, a null model or a null status open the apply screen; any other status opens
                // the result screen.
                SCMerchantDetailModel merchantDetailModel = (SCMerchantDetailModel) baseResponseEntity.getData();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", merchantDetailModel);
                if (merchantDetailModel != null && merchantDetailModel.getBrokerAuditStatus() != null) {
                    if (merchantDetailModel.getBrokerAuditStatus() == 0) {
                        startFragment(SCWebViewFragment.this, SCBrokerApplyMainFragment.class, bundle);
                    } else {
                        startFragment(SCWebViewFragment.this, SCBrokerResultFragment.class, bundle);
                    }
                } else {
                    startFragment(SCWebViewFragment.this, SCBrokerApplyMainFragment.class, bundle);
                }
                break;
            case R.string.url_official_apply:
                ToastShowUtils.showSuccessToast((String) baseResponseEntity.getData());
                finishActivity();
                break;
        }
    }

    /**
     * A join failure shows the error and closes the page. Official-apply failures are handled only
     * for three server codes; any other code is ignored.
     */
    @Override
    public void onFail(int resultCode, String statusCode, final String error) {
        switch (resultCode) {
            case R.string.url_join_union:
                ToastShowUtils.showTipToast(error);
                finishActivity();
                break;
            case R.string.url_official_apply:
                // Two of the codes show the server message as a success toast, and the third opens
                // the verification dialog with that message as its title.
                if ("-2018117".equals(statusCode)) {
                    ToastShowUtils.showSuccessToast(error);
                } else if ("-2018119".equals(statusCode)) {
                    ToastShowUtils.showSuccessToast(error);
                } else if ("-2018118".equals(statusCode)) {
                    openLogoutDialog(error);
                }
                break;
        }
    }

    /**
     * Acts only on RESULT_OK. Union creation leads to the union list and closes this page; auth
     * completion just closes the page. super is always called afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_CREATE_UNION:
                    startFragment(SCWebViewFragment.this, SCUnionListFragment.class);
                    finishActivityAfterTransition();
                    break;
                case REQUEST_AUTH:
                    finishActivity();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Like openStatusDialog, but it clears the shared field first, so a new dialog is built each
     * time with the server message as its title.
     */
    private void openLogoutDialog(String msg) {
        dialog = null;
        if (dialog == null) {
            dialog = new SCLogoutDialogFragment();
            dialog.addValues("tittle", msg);
            dialog.addValues("confirm", "立即认证");
            dialog.addValues("cancel", "放弃加入");
            dialog.commitAddValues();
            dialog.showAllowingStateLoss(SCWebViewFragment.this);

        } else {
            dialog.showAllowingStateLoss(SCWebViewFragment.this);
        }
        // Same routing by status as in openStatusDialog, except that the auth screen opens for a
        // result under REQUEST_AUTH, so a successful auth closes this page through
        // onActivityResult.
        dialog.setLogoutListener(new SCLogoutDialogFragment.LogoutListener() {
            @Override
            public void logout() {
                Bundle bundle = new Bundle();
                if (SCUserInfoConfig.getCompanyInfo().getStatus() == null) {
                    startFragmentForResult(SCWebViewFragment.this, SCCompanyAuthFragment.class, bundle, REQUEST_AUTH);
                    return;
                }
                bundle.putInt("status", SCUserInfoConfig.getCompanyInfo().getStatus());
                if (2 == SCUserInfoConfig.getCompanyInfo().getStatus() || 4 == SCUserInfoConfig.getCompanyInfo().getStatus()) {
                    startFragment(SCWebViewFragment.this, SCCertificationResultFragment.class, bundle);
                } else {
                    startFragmentForResult(SCWebViewFragment.this, SCCompanyAuthFragment.class, bundle, REQUEST_AUTH);
                }
            }

            @Override
            public void cancle() {

            }
        });
    }
}
