/*
 * Shows the splash screen: a banner ad with a three-second skip countdown, an optional union
 * welcome panel, and then the main activity. onCreate builds the views before it starts the
 * banner-list and welcome requests, because both results arrive in onSuccess and change those
 * views. The welcome result starts a background download of the union logo. When the countdown
 * ends, startActivity() reads that logo to choose between showing the union panel and opening
 * SCMainActivity. Tapping the ad opens a web page and pauses this flow, and onResume picks the
 * flow up again on return.
 */
package com.fenrolia.sc.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCBannerUrlConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCBannerListResponse;
import com.fenrolia.sc.model.SCWelcomeResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.rn.MyReactActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.ui.company.member.SCMemberLevelFragment;
import com.fenrolia.sc.ui.company.member.SCMemberPayAnnualFeeFragment;
import com.fenrolia.sc.ui.main.SCMainActivity;
import com.fenrolia.sc.utils.DeviceHelper;
import com.fenrolia.sc.utils.SCImageUrlUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SCWelcomeActivity extends AppCompatActivity implements SCResponseListener, RequestLifecycleContext {

    /**
     * False until the union panel has been shown once, so that the next startActivity() call opens
     * the main screen instead.
     */
    private boolean isGoHome = false;

    /**
     * Forward URL of the first banner from the latest banner response. While it is empty, tapping
     * the ad image does nothing.
     */
    private String adJumpUrl;
    private CountDownTimer mCountDownTimer;
    /**
     * Set when the user skips or taps the ad, so the countdown's onFinish does not navigate. The
     * union branch of startActivity() clears it again before it restarts the timer.
     */
    private boolean mIsStopTimer;
    private TextView tvCountTimer;
    //    广告的图片资源
    private ImageView ivAd;

    /**
     * Static, so it is shared by every instance of this activity. It is raised by an ad tap and
     * cleared in onResume.
     */
    private static boolean isAdClicked;

    private static int OVERLAY_PERMISSION_REQ_CODE = 1000;

    private RelativeLayout rlUnionWelcome;
    private ImageView ivUnionLogo;
    private TextView tvUnionName, tvUnionDescription;
    /**
     * Assigned by the background thread in downloadUnionLogo. Until that finishes it stays null,
     * and startActivity() then skips the union panel.
     */
    private Bitmap unionLogo;
    private SCWelcomeResponse welcome;
    /**
     * Query part of the launching Intent's data Uri, or null when there is none. It is passed on
     * to SCMainActivity as the "queryString" extra.
     */
    private String queryString;
    private View contentView;

    /**
     * Container of the ad layout. It is swapped with rlUnionWelcome when the union panel appears.
     */
    private View vAppWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 内容延伸到透明状态栏下：顶部插入值置为0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            View        decorView        = w.getDecorView();
            // The listener first lets the view apply its own insets, then keeps only the left,
            // right and bottom values of the result.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0,
                        defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
            });
            // Asks for a new inset pass so the listener takes effect on the first layout.
            ViewCompat.requestApplyInsets(decorView);
            w.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        Uri data = getIntent().getData();
        if (data != null) {
            queryString = data.getQuery();
            Log.e("queryString", queryString + "");
        }
        // Order matters: the views must exist before the requests whose callbacks update them, and
        // the timer starts last.
        contentView = View.inflate(this, R.layout.sc_act_union_welcome, null);
        setWelcomeView();
        getWelcomeApi();
        initCountDownTimers();
    }

    /**
     * Routes a deep link. The query's pageType becomes "app:<pageType>", and
     * SCBannerUrlConfig.appUrl maps it to a target. "agent" opens the broker page, member keys
     * open member fragments, "rn" opens the React screen, and any other value is loaded as an
     * activity class. When appUrl returns null, nothing happens.
     */
    private void commonJump(Uri uri) {
        String                            query     = uri.getQuery();
        Map<String, String>               stringMap = SCBannerUrlConfig.URLRequestString2(query);
        Map<String, Long>                 longMap;
        Bundle                            bundle;
        LaunchBody.Builder                builder;
        String                            url;
        String                            valueUrl  = "";
        Class                             activityClass;

        url = "app:" + stringMap.get("pageType");
        String appUrlValue = SCBannerUrlConfig.appUrl(url);
        if (appUrlValue != null) {
            valueUrl = appUrlValue;
            // 经纪人
            if (valueUrl.equals("agent")) {
                brokerWeb();
            } else if (valueUrl.contains("membervipbuy") || valueUrl.contains("membervipintroduce")) {//会员
                jumpToMember(this, valueUrl, url);
            } else if (valueUrl.equals("rn")) {//rn页面
                HashMap<String, Object> params = new HashMap<>();
                String              name   = "";
                // The page code comes from the pageType string, not from the mapped value. For
                // example, pageType=lecturerDetail gives url "app:lecturerDetail", so typepage is
                // "1016". A page type matching none of the three cases sends an empty typepage.
                if (url.contains("courseDetail")) {
                    name = "1014";
                } else if (url.contains("lecturerDetail")) {
                    name = "1016";
                } else if (url.contains("courseVideoPlay")) {
                    name = "1017";
                }
                params.put("typepage", name);
                Set<String> whiteNamesKeySet = stringMap.keySet();
                // Every raw query parameter is copied as a string next to typepage. A query key
                // named "typepage" would overwrite it.
                for (String key : whiteNamesKeySet) {
                    String value = stringMap.get(key);
                    params.put(key, value);
                }
                Intent intent = new Intent(this, MyReactActivity.class);
                intent.putExtra("paramsMap", params);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                try {
                    // The mapped value is used as a fully qualified class name. If the class does
                    // not exist, the stack trace is printed and nothing is launched.
                    activityClass = Class.forName(valueUrl);
                    bundle = new Bundle();
                    // Here the query is parsed again as long values, and each one goes into the
                    // launch bundle with putLong.
                    longMap = SCBannerUrlConfig.URLRequest2(query);
                    Set<String> whiteNamesKeySet = longMap.keySet();
                    for (String key : whiteNamesKeySet) {
                        long value = longMap.get(key);
                        bundle.putLong(key, value);
                    }
                    //二手车和联盟车辆传参有区别
                    if (url.contains("unionCarDetail")) {
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_UINION);
                    } else if (url.contains("stockCarDetail")) {
                        bundle.putInt("carFrom", SCAppConfig.CAR_FROM_ON_SALE);
                    }
                    builder = new LaunchBody.Builder(this, activityClass);
                    builder.bundle(bundle);
                    builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                    CommonActivity.launch(builder);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 跳转经纪人页面
    private void brokerWeb() {
        // A frozen broker account only gets a toast and no page.
        if (SCUserInfoConfig.isBrokerFreeze()) {
            ToastShowUtils.showTipToast("账户冻结中，您无法进入");
        } else {
            String url;
            if (SCUserInfoConfig.isOfficeUnion()) {
                //总部账号时 走招募链接
                url = SCAppConfig.URL_BROKER_RECRUIT;
            } else {
                url = SCAppConfig.URL_BROKER_APPLY;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            startFragment(this, SCWebViewFragment.class, bundle);
        }
    }


    // 通用Fragment跳转方法
    public void startFragment(Activity activity, Class<? extends BaseActivityFragment> fragment, Bundle mBundle) {
        // A null bundle is skipped, so the fragment then starts with no arguments.
        LaunchBody.Builder builder = new LaunchBody.Builder(activity, fragment);
        if (mBundle != null) {
            builder.bundle(mBundle);
        }
        builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
        CommonActivity.launch(builder);
    }


    /**
     * The annual-fee screen takes no arguments. The level screen gets numbers parsed from url, the
     * "app:..." string, and not from the raw query.
     */
    private void jumpToMember(Activity activity, String valueUrl, String url) {

        Bundle             bundle;
        if (valueUrl.contains("membervipbuy")) {//year
            startFragment(activity, SCMemberPayAnnualFeeFragment.class, null);
        } else if (valueUrl.contains("membervipintroduce")) {//level
            bundle = new Bundle();
            Map<String, Long> longMap = SCBannerUrlConfig.URLRequest(url);
            for (String key : longMap.keySet()) {
                Long value = longMap.get(key);
                if (value != null) {
                    // Null values are skipped, and each remaining Long is narrowed to int with
                    // intValue().
                    bundle.putInt(key, value.intValue());
                }
            }
            startFragment(activity, SCMemberLevelFragment.class, bundle);
        }
    }

    private void initCountDownTimers() {
        // Lasts 3000 ms and ticks every 1000 ms. A tick at 2990 ms left shows round(2.99) = 3, so
        // the label reads 3s.
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is hidden when the banner list is empty, but the timer still runs and
                // finishes.
                if (tvCountTimer.getVisibility() == View.VISIBLE) {
                    tvCountTimer.setText("跳过广告 " + Math.round((double) millisUntilFinished / 1000) + "s");
                }
            }

            public void onFinish() {
                // startActivity() here is this class's own routing method, not the framework's
                // startActivity(Intent).
                if (!mIsStopTimer) {
                    startActivity();
                }
            }
        };
        mCountDownTimer.start();
    }


    private void setWelcomeView() {
        setContentView(contentView);
        vAppWelcome = findViewById(R.id.vAppWelcome);
        ivAd = findViewById(R.id.ivAd);
        tvCountTimer = findViewById(R.id.tv_jump_times);
        rlUnionWelcome = findViewById(R.id.rlUnionWelcome);

        // Shows the banner picture cached from the previous launch right away, before the banner
        // request returns.
        String picUrl = SCApplication.getApplication().getPreferenceConfig().getString("welcome", "");
        Glide.with(this).load(SCImageUrlUtils.getImgUrl(picUrl)).into(ivAd);

        tvCountTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCountTimer();
                // Both branches open the same screen. When the installed version code is newer
                // than the saved one, the first branch saves it first. Skipping goes straight to
                // SCMainActivity and never shows the union panel.
                if (DeviceHelper.getAppVersionCode() > SCAppConfig.getVersion()) {
                    SCAppConfig.saveVersion(DeviceHelper.getAppVersionCode());
                    Intent intent = new Intent(SCWelcomeActivity.this, SCMainActivity.class);
                    intent.putExtra("queryString", queryString);
                    startActivity(intent);
                    overridePendingTransition(0, R.anim.act_scale_out);
                } else {
                    Intent intent = new Intent(SCWelcomeActivity.this, SCMainActivity.class);
                    intent.putExtra("queryString", queryString);
                    startActivity(intent);
                    overridePendingTransition(0, R.anim.act_scale_out);
                }
                finish();
            }
        });

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No forward URL means the banner is a plain image, so the countdown keeps
                // running.
                if (StringUtils.isEmpty(adJumpUrl)) {
                    //普通图片
                    return;
                } else {
                    // Raising the static flag makes a late timer callback return early. onResume
                    // resumes routing when the user comes back.
                    isAdClicked = true;
                    stopCountTimer();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adJumpUrl);
                    LaunchBody.Builder builder = new LaunchBody.Builder(SCWelcomeActivity.this, SCWebViewFragment.class);
                    builder.bundle(bundle);
                    builder.launchType(LaunchBody.LaunchType.SINGLE_TASK);
                    CommonActivity.launch(builder);

                }
            }
        });

    }

    private void getWelcomeApi() {
        // Two separate requests. Both report to onSuccess and onFail, told apart by messageId.
        SCApiManager.instance().getBannerList(this, 5, 1, this);
        SCApiManager.instance().welcome(this, this);
    }

    private void stopCountTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Set even when no timer exists, so onFinish cannot navigate after a skip or an ad tap.
        mIsStopTimer = true;
    }

    /**
     * Routes after the countdown, a skip or a return from the ad page. When a union logo has
     * loaded, the first call shows the union panel and sets isGoHome, so the call made when the
     * restarted countdown ends takes the else branch. The panel therefore stays up for one countdown.
     */
    private void startActivity() {
        // While the ad page is open, the countdown must not navigate. onResume calls this method
        // again after it clears the flag.
        if (isAdClicked) return;
        if (!isGoHome && unionLogo != null) {
            vAppWelcome.setVisibility(View.GONE);
            rlUnionWelcome.setVisibility(View.VISIBLE);
            this.isGoHome = true;
            ivUnionLogo = findViewById(R.id.ivUnionLogo);
            tvUnionName = findViewById(R.id.tvUnionName);
            tvUnionDescription = findViewById(R.id.tvUnionDescription);

            // unionLogo is only assigned after welcome has been set non-null, so welcome is
            // available here.
            tvUnionName.setText(welcome.getUnionName());
            tvUnionDescription.setText(welcome.getUnionSlogan());
            ivUnionLogo.setImageBitmap(unionLogo);

            // Clearing the stop flag lets the restarted countdown's onFinish call back in.
            // isGoHome is now true, so that call opens the main screen.
            mIsStopTimer = false;
            mCountDownTimer.start();

        } else {
            // As in the skip handler, the two branches differ only in saving the newer version
            // code before launching.
            if (DeviceHelper.getAppVersionCode() > SCAppConfig.getVersion()) {
                SCAppConfig.saveVersion(DeviceHelper.getAppVersionCode());
                Intent intent = new Intent(SCWelcomeActivity.this, SCMainActivity.class);
                intent.putExtra("queryString", queryString);
                startActivity(intent);
                overridePendingTransition(0, R.anim.act_scale_out);
            } else {
                Intent intent = new Intent(SCWelcomeActivity.this, SCMainActivity.class);
                intent.putExtra("queryString", queryString);
                startActivity(intent);
                overridePendingTransition(0, R.anim.act_scale_out);
            }
            finish();
        }
    }

    /**
     * Left empty, so the back button cannot leave or interrupt the splash.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A return from the ad page re-runs routing after 500 ms. Because the flag is cleared on
        // the next line first, the delayed call is not stopped by the flag check in
        // startActivity().
        if (isAdClicked) {
            new Handler().postDelayed(() -> startActivity(), 500);
        }
        isAdClicked = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    private void downloadUnionLogo() {
        // Glide's get() blocks until the bitmap is ready, so it runs off the main thread. The
        // result is read later by startActivity(). Failures are printed and leave unionLogo null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty start-page string skips the download, so the union panel is never
                    // shown.
                    if (!TextUtils.isEmpty(welcome.getUnionStartPage()))
                        unionLogo = Glide.with(SCWelcomeActivity.this)
                                .load(SCImageUrlUtils.getImgUrl(welcome.getUnionStartPage()))
                                .asBitmap().centerCrop().into(160, 192).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onSuccess(int messageId, BaseResponseModel data) {
        // Only the first banner in the list is used for the image, the forward URL and the cached
        // picture.
        if (messageId == R.string.url_banner_list) {
            SCBannerListResponse bannerListResponse = (SCBannerListResponse) data.getData();
            if (bannerListResponse != null && bannerListResponse.getResultList() != null
                    && bannerListResponse.getResultList().size() > 0) {
                vAppWelcome.setVisibility(View.VISIBLE);
                rlUnionWelcome.setVisibility(View.GONE);
                tvCountTimer.setVisibility(View.VISIBLE);
                // The image is only loaded while the activity is still alive.
                if (!isFinishing()) {
                    Glide.with(this)
                            .load(SCImageUrlUtils.appendImageUrl(bannerListResponse.getResultList().get(0).getPicUrl()))
                            .asBitmap()
                            .centerCrop()
                            .into(ivAd);
                }
                adJumpUrl = bannerListResponse.getResultList().get(0).getForwardUrl();
                // Caches the raw picture URL, which setWelcomeView loads on the next launch.
                SCApplication.getApplication().getPreferenceConfig().setString("welcome", bannerListResponse.getResultList().get(0).getPicUrl());
            } else {
                // An empty or missing list hides the skip label and clears the cached picture.
                tvCountTimer.setVisibility(View.GONE);
                SCApplication.getApplication().getPreferenceConfig().setString("welcome", "");
            }
        } else if (messageId == R.string.url_welcome) {
            // A response with no union start page never starts the logo download.
            welcome = ((SCWelcomeResponse) data.getData());
            if (welcome != null
                    && welcome.getUnionStartPage() != null) {
                downloadUnionLogo();
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // A failed banner request also clears the cached picture, so the next launch starts with
        // no stale ad. A failed welcome request is ignored.
        if (messageId == R.string.url_banner_list) {
            SCApplication.getApplication().getPreferenceConfig().setString("welcome", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from routing after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public Activity getCurrContext() {
        return this;
    }

    /**
     * Holds the activity only through a WeakReference. handleMessage adds nothing to the base
     * Handler.
     */
    private static class TestHandler extends Handler {
        public TestHandler(SCWelcomeActivity reference) {
            this.reference = new WeakReference<>(reference);
        }

        private WeakReference<SCWelcomeActivity> reference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
