/*
 * Shows a contract-signing page in an embedded web view and moves to the pick-up result page once
 * the order is signed. On start it requests signing markup for the order number from the arguments
 * and renders it. When the web view finishes a fixed completion page, it starts polling the order
 * detail every two seconds. A polled status of 102 or a sign-page refresh broadcast leads to the
 * result page, guarded so this happens once. Back press asks for confirmation, and destroying the
 * view stops polling, unregisters the observer and tears down the web view.
 */
package com.fenrolia.sc.ui.take;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.byb.lazynetlibrary.utils.LogUtils;
import com.fenrolia.sc.R;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCOrderResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.my.dialog.SCConfirmDialogFragment;
import com.fenrolia.sc.views.LayoutLoadingView;
import com.fenrolia.sc.views.X5WebView;

public class SCContractSignFragment extends BaseActivityFragment implements SCResponseListener, SCUpdatePageBroadCastReceiver.RefreshPageObserver
{
    @BindView(R.id.loadingView)
    LayoutLoadingView loadingView;


    @BindView(R.id.flWebview)
    ViewGroup flWebview;

    private X5WebView webView;
    private String orderNo;

    /**
     * Stays true until the completion page is first seen, so polling starts only once even if that
     * page finishes loading again.
     */
    private boolean isLoopApi = true;
    /**
     * Set on the first navigation to the result page, so later status hits or broadcasts do not
     * open it again.
     */
    private boolean isJump2Result = false;

    /**
     * Created with no Looper argument, so it posts to the thread that builds the fragment, and the
     * runnable below runs there.
     */
    Handler handler = new Handler();
    /**
     * Requests the order detail and then reposts itself every 2000 ms. It keeps going whatever the
     * response until toTakeResult or onDestroyView removes it.
     */
    Runnable runnable = new Runnable()
    {

        @Override
        public void run()
        {
            getOrderStatus();
            handler.postDelayed(this,2000);
        }
    };
    private SCConfirmDialogFragment confirmOutDialog;

    @Override
    public int getLayoutId()
    {
        return R.layout.sc_fra_contract_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // Order matters here. orderNo must be read before getApi sends it, and the web view must
        // exist before the contract response arrives and setFormView uses it.
        getData();
        setTitle("");
        CommonActivity.setTitle("合同签约");

        configWebview();

        setSwipeBackEnable(false);

        // Subscribes to sign-page refreshes, which onPageRefresh handles; onDestroyView
        // unsubscribes.
        SCUpdatePageBroadCastReceiver.registerObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SIGN,this);

        getApi();
    }

    private void getData()
    {
        // Without arguments, orderNo stays null and is sent as null in both requests.
        if (getArguments() != null)
        {
            orderNo = getArguments().getString("orderNo");
        }
    }


    private void test()
    {
        String formView = "<form id=\"zqwssubmit\" name=\"zqwssubmit\" action=\"http://test.sign.zqsign.com:8081/mobileSignView\" method='post'><input type=\"hidden\" name='no' value=\"demo201812171844\"/><input type=\"hidden\" name='user_code' value=\"user_13800000000\"/><input type=\"hidden\" name='return_url' value=\"http://api.dealer-app.example\"/><input type=\"hidden\" name='zqid' value=\"ZQID_PLACEHOLDER\"/><input type=\"hidden\" name='notify_url' value=\"http://api.dealer-app.example\"/><input type=\"hidden\" name='sign_val' value=\"SIGN_VALUE_PLACEHOLDER\"/><input type=\"hidden\" name='sign_type' value=\"SIGNATURE\"/><input type=\"hidden\" name='sign_val' value=\"SIGN_VALUE_PLACEHOLDER\"/><input type=\"submit\" value='确认' style=\"display:none;\"/></form><script>document.forms['zqwssubmit'].submit();</script>";
        setFormView(formView);
    }

    private void getApi()
    {
        // The result comes back to onSuccess or onFail tagged with the contract message id, since
        // this fragment is passed as the listener.
        SCApiManager.instance().takeCarContract(this,null, SCUserInfoConfig.getUserinfo().getMerchantId(), SCUserInfoConfig.getUserinfo().getUserId(), orderNo,this);
    }

    /**
     * 轮询
     */
    private void getOrderStatus()
    {
        SCApiManager.instance().getOrderDetail(this,null, 2,SCUserInfoConfig.getUserinfo().getMerchantId(), orderNo, this);
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data)
    {
        // For order-detail responses only status 102 ends the wait; any other status leaves
        // polling running.
        if (messageId == R.string.url_order_buy_detail)
        {
            SCOrderResponse orderResponse = (SCOrderResponse) data.getData();
            int status = orderResponse.getOrderStatus();
            if (status == 102)
            {
                toTakeResult();
            }
        }
        else if (messageId == R.string.url_take_car_contract)
        {
            loadingView.showContent();
            String signUrl = (String) data.getData();
            setFormView(signUrl);
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error)
    {
        // Only a failed contract request offers a retry button, which repeats getApi. A failed
        // order-detail poll is ignored, and the next poll still runs two seconds later.
        if (messageId == R.string.url_take_car_contract)
        {
            loadingView.setOnErrorButtonClickListener("点击重试",new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    getApi();
                }
            });
        }
    }

    private void setFormView(String str)
    {
        webView.getSettings()
                .setDefaultTextEncodingName("UTF-8");
        // loadData treats the string as the page content itself, using the given MIME type and
        // encoding.
        webView.loadData(str, "text/html", "UTF-8");
    }

    private void configWebview()
    {
        // Built in code and added to fill the container, so onDestroyView can detach and destroy
        // this exact instance.
        webView = new X5WebView(getActivity(),null);
        flWebview.addView(webView, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSetting = webView.getSettings();
        setWebSetting(webSetting);

        // createInstance must come before getInstance, or there is no manager to sync.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance()
                .sync();

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                LogUtils.e("web-shouldOverrideUrlLoading: " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String s)
            {
                super.onLoadResource(webView,s);
                LogUtils.e("web-onLoadResource: " + s);
            }

            @Override
            public void onPageFinished(WebView webView, String s)
            {
                super.onPageFinished(SCContractSignFragment.this.webView,s);
                LogUtils.e("web-onPageFinished: " + s);
                // Only the fixed completion address starts polling, and only while isLoopApi is
                // true; clearing the flag blocks a second start.
                if (s != null && s.equals("http://www.dealer-app.example/completed") && isLoopApi)
                {
                    SCContractSignFragment.this.webView.loadUrl(s);
                    isLoopApi = false;
                    handler.post(runnable);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap)
            {
                super.onPageStarted(webView,s,bitmap);
                LogUtils.e("web-onPageStarted: " + s);
            }
        });
    }

    private void setWebSetting(WebSettings webSetting)
    {
        /** 允许文件访问 **/
        webSetting.setAllowFileAccess(true);
        /** 设置遵循的布局算法，较为流行，在进行 HTML 网页布局时需要参考该算法 **/
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        /** 是否启用 WebView 内置的缩放机制 **/
        webSetting.setSupportZoom(true);
        /** 设置是否显示 WebView 内置的缩放工具 **/
        webSetting.setBuiltInZoomControls(true);
        /** 设置 WebView 是否支持使用 JavaScript 打开新的窗口 **/
        webSetting.setSupportMultipleWindows(false);
        /** 设置 WebView 是否使用缓存 **/
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        /** 设置 WebView 是否使用 JavaScript 脚本，默认值为 false **/
        webSetting.setJavaScriptEnabled(true);
        /** 设置启用或禁用 WebView 的地理定位，默认值为 true **/
        webSetting.setGeolocationEnabled(true);
        webSetting.setUseWideViewPort(true);
        // Long.MAX_VALUE removes any app-side cap on the app cache size.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        /** 设置缓存、数据库及地理定位数据库所使用的目录 **/
        String appcachePath = getActivity().getDir("appcache",0)
                .getPath();
        String databasePath = getActivity().getDir("databases",0)
                .getPath();
        String geolocationDatabasePath = getActivity().getDir("geolocation",0)
                .getPath();
        // The directories come from getDir with mode 0, which is private to the app, and each is
        // created if missing.
        webSetting.setAppCachePath(appcachePath);
        webSetting.setDatabasePath(databasePath);
        webSetting.setGeolocationDatabasePath(geolocationDatabasePath);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    @Override
    public void onPageRefresh(Bundle bundle)
    {
        // A sign-page refresh broadcast counts as completion and goes straight to the result page
        // without checking the order status.
        LogUtils.i("SCContractSignFragment-onPageRefresh");
        toTakeResult();
    }

    /**
     * 提车结果页面
     */
    private void toTakeResult()
    {
        LogUtils.i("SCContractSignFragment-toTakeResult");
        // Both polling and the broadcast can reach this point. The flag allows one navigation,
        // while the callback removal below runs every time.
        if (!isJump2Result)
        {
            isJump2Result = true;
            Bundle bundle = new Bundle();
            bundle.putInt("result",1);
            bundle.putString("orderNo",orderNo);
            startFragment(this,SCCarTakeResultFragment.class,bundle);
            finishActivityAfterTransition();
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * 显示确定离开签约页面的弹窗
     */
    private void showConfirmDialog()
    {
        // Created and filled once, then reused on later back presses.
        if (confirmOutDialog == null)
        {
            confirmOutDialog = new SCConfirmDialogFragment();
            confirmOutDialog.addValues("content","确认离开签约页面");
            confirmOutDialog.addValues("confirm","继续签约");
            confirmOutDialog.addValues("cancel","确认离开");
            confirmOutDialog.commitAddValues();
            confirmOutDialog.showAllowingStateLoss(this);
        }
        else
        {
            confirmOutDialog.showAllowingStateLoss(this);
        }
        // The listener is set again on every show. confirm (continue signing) does nothing here,
        // and cancel (confirm leaving) finishes the activity.
        confirmOutDialog.setConfirmListener(new SCConfirmDialogFragment.ConfirmListener()
        {

            @Override
            public void confirm()
            {

            }

            @Override
            public void cancel()
            {
                finishActivity();
            }
        });
    }

    @Override
    public boolean onBackPressed()
    {
        showConfirmDialog();
        // Returning true consumes the back press, so the page closes only through the dialog's
        // cancel.
        return true;
    }

    @Override
    public void onDestroyView()
    {
        LogUtils.i("SCContractSignFragment-onDestroyView");
        super.onDestroyView();
        SCUpdatePageBroadCastReceiver.unregisterObserver(SCUpdatePageBroadCastReceiver.PageType.PAGE_CAR_SIGN,this);

        // Without this removal, the runnable would keep polling after the view is gone.
        handler.removeCallbacks(runnable);

        if (webView != null)
        {
            webView.stopLoading();
            // Detached from its parent before destroy, so the container no longer holds a
            // destroyed view.
            if (webView.getParent() instanceof ViewGroup)
            {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
