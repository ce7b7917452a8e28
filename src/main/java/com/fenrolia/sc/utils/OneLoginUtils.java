/*
 * Runs a one-tap phone-number login built on OneLoginHelper. requestToken builds an auth-page
 * theme from the style stored in Holder and hands it to the SDK, whose results reach
 * oneLoginListener. On status 200 the token goes to a shared background HandlerThread, which calls
 * verify. verify posts the server login back to the main thread; on success updateUserInfo stores
 * the user, broadcasts page refreshes and emits a React Native event, then end() closes the auth
 * page. Other error codes and malformed results open SCLoginFragment with the
 * needRegister/needAuth flags, so setLoginNeedInfo should run before requestToken.
 */
package com.fenrolia.sc.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.byb.lazynetlibrary.utils.extend.draw.DensityUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.holder.Holder;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.CommonActivity;
import com.fenrolia.sc.ui.base.LaunchBody;
import com.fenrolia.sc.ui.login.OneLoginDialogStyleActivity;
import com.fenrolia.sc.ui.login.SCCompanyRegisterWrapHelper;
import com.fenrolia.sc.ui.login.SCLoginFragment;
import com.fenrolia.sc.ui.login.SCLoginWrapHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginUtils {

    /**
     * Used both as the Activity that launches screens and, in verify, cast to
     * RequestLifecycleContext, so the Activity passed in must also implement that interface or the
     * cast throws.
     */
    private Activity context;
    /**
     * Caller callback fired from onVerifyEnd; null is allowed and then nothing is notified.
     */
    private OneLoginResult oneLoginResult;
    /**
     * Both flags stay false until setLoginNeedInfo sets them; they are copied into every
     * SCLoginFragment bundle and read again by the registration check in updateUserInfo.
     */
    private boolean needRegister;
    private boolean needAuth;

    private static final String TAG = "OneLoginUtils";
    /**
     * The auth page Activity, captured in onAuthActivityCreate only when useCustomLoading is true;
     * it hosts the ProgressDialog and is cleared in onVerifyEnd.
     */
    private Activity oneLoginActivity;
    private ProgressDialog progressDialog;
    /**
     * A Handler per instance, but every instance posts to the same static HandlerThread, so verify
     * calls from different instances run one after another.
     */
    private Handler backHandler;
    /**
     * Static, so it is created and started once and then reused by all later instances.
     */
    private static HandlerThread threadBack;
    /**
     * 主线程handler
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When true, each theme passes an empty image name to setLogBtnLoadingView, and onLoginLoading
     * shows a ProgressDialog over the auth page instead.
     */
    private boolean useCustomLoading = true;

    public OneLoginUtils(Activity context, OneLoginResult oneLoginResult) {
        this.context = context;
        this.oneLoginResult = oneLoginResult;

        // 创建子线程handler
        synchronized (OneLoginUtils.class) {
            // The class lock stops two constructors running at the same time from each starting a
            // thread.
            if (threadBack == null) {
                threadBack = new HandlerThread("oneLogin-demo");
                threadBack.start();
            }
        }
        // Outside the lock, threadBack is already non-null, because no shown code resets it.
        backHandler = new Handler(threadBack.getLooper());
    }

    /**
     * Turns on SDK logging, initializes with the app id and calls register; it needs to run before
     * requestToken.
     */
    public static void init(Context context) {
        OneLoginHelper.with().setLogEnable(true).init(context, "YOUR_ONE_LOGIN_APP_ID").register(null, 8000);
    }

    /**
     * 根据一键登录样式构建授权页主题配置
     */
    private OneLoginThemeConfig initConfig() {
        // All sizes go to the builder in dp. Integer division truncates: if px2dip gives 360 for
        // the width, dialogWidth is 360*4/5 = 288, and a height of 780 gives 780*3/5 = 468.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenWidthDp = DensityUtils.px2dip(context, screenWidth);
        // 弹窗宽为屏幕80%
        int dialogWidth = screenWidthDp * 4 / 5;
        // 弹窗高为屏幕高60%
        int dialogHeight = DensityUtils.px2dip(context, screenHeight) * 3 / 5;
        OneLoginThemeConfig config;
        // Used only by style 0, where each vertical offset is reduced by the bar height in dp.
        // With a 48 dp bar, the logo offset becomes 125-48 = 77 and the login button 310-48 = 262.
        // Devices without a bar get 0, leaving offsets unchanged.
        int navBarHeight = getNavigationBarHeight(context);
        int navBarHeightDp = DensityUtils.px2dip(context, navBarHeight);
        // Values 0 to 3 pick a full theme; any other value falls to the default branch, which sets
        // only the loading image and the back icon.
        int loginStyle = Holder.with().getOneLoginStyle();
        switch (loginStyle) {
            case 0: //屏幕宽弹窗
                // The dialog uses the full screen width in dp with a fixed height of 500. This is
                // the only style that shifts its offsets by the navigation bar.
                config = new OneLoginThemeConfig.Builder()
                        .setDialogTheme(true, screenWidthDp, 500, 0, 0, true, true)
                        .setAuthBGImgPath("gt_one_login_bg")

                        .setStatusBar(Color.TRANSPARENT, UserInterfaceStyle.LIGHT, false)
                        .setAuthNavLayout(0xFF3973FF, 49, true, false)
                        .setAuthNavTextView("一键登录", 0xFFFFFFFF, 17, false, "服务条款", 0xFF000000, 17)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)

                        .setLogoImgView("gt_one_login_logo", 71, 71, false, 125 - navBarHeightDp, 0, 0)
                        .setSloganView(0xFFA8A8A8, 10, 370 - navBarHeightDp, 0, 0)
                        .setNumberView(0xFF3D424C, 24, 200 - navBarHeightDp, 0, 0)
                        .setSwitchView("切换账号", 0xFF3973FF, 14, false, 249 - navBarHeightDp, 0, 0)
                        .setLogBtnLayout("gt_one_login_btn_normal", 290, 45, 310 - navBarHeightDp, 0, 0)
                        .setLogBtnTextView("一键登录", 0xFFFFFFFF, 18)
                        .setLogBtnLoadingView(useCustomLoading ? "" : "umcsdk_load_dot_white", 20, 20, 12)
                        .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", true, 24, 24)
                        .setPrivacyLayout(256, 0, 18, 0, true)
                        .setPrivacyClauseView(0xFFA8A8A8, 0xFF3973FF, 12)
                        .setPrivacyTextView("登录即同意", "和", "、", "并使用本机号码登录")
                        .build();
                break;
            case 1: //弹窗
                // The only style that uses the computed dialogWidth and dialogHeight, so its size
                // follows the screen while its element offsets stay fixed.
                config = new OneLoginThemeConfig.Builder()
                        .setDialogTheme(true, dialogWidth, dialogHeight, 0, 0, false, true)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                        .setLogoImgView("gt_one_login_logo", 71, 71, false, 60, 0, 0)

                        // 号码
                        .setSloganView(0xFFA8A8A8, 10, 270, 0, 0)
                        .setNumberView(0xFF3D424C, 24, 125, 0, 0)

                        // 切换账号
                        .setSwitchView("切换账号", 0xFF3973FF, 14, false, 165, 0, 0)

                        // 一键登录按钮
                        .setLogBtnLayout("gt_one_login_btn_normal", 268, 45, 220, 0, 0)
                        .setLogBtnTextView("一键登录", 0xFFFFFFFF, 18)
                        .setLogBtnLoadingView(useCustomLoading ? "" : "umcsdk_load_dot_white", 20, 20, 12)

                        // 协议
                        .setPrivacyLayout(256, 0, 1, 0, true)
                        .build();
                break;
            case 2: //简约黄
                // This is the only style for which requestToken first registers the custom "other
                // login" view. Its privacy clauses point at the app's own URLs from SCAppConfig,
                // and the login button gets two background drawables.
                config = new OneLoginThemeConfig.Builder()
                        //状态栏
                        .setStatusBar(0XFFFFFFFF, UserInterfaceStyle.DARK, true)
                        //导航栏
                        .setAuthNavLayout(0xFFFFFFFF, 50, false, false)
                        .setAuthNavTextView("登录", 0xFF222222, 18, false, "", 0xFF222222, 18)
                        //修改导航栏标题字体样式：粗体字体、常规字体
                        .setAuthNavTextViewTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.defaultFromStyle(Typeface.NORMAL))
                        .setAuthNavReturnImgView("ic_back", 18, 15,false, 15)

                        //logo
                        .setLogoImgView("login_logo", 85, 85, false, 110, 0, 0)

                        //登录按钮
                        .setLogBtnTextView("一键登录", 0xFF222222, 18)
                        .setLogBtnLayout("bg_yellow_radius6", "bg_gray_login_radius6", 320, 45, 275, 0, 0)
                        .setLogBtnLoadingView(useCustomLoading ? "" : "umcsdk_load_dot_white", 20, 20, 12)

                        //字体颜色
                        .setNumberView(0xFF000000, 20, 190, 0, 0)
                        .setSwitchView("切换账号", 0xFF3973FF, 14, true, 250, 0, 0)
                        .setSloganView(0xFF333333, 14, 0, 80, 0)

                        //隐私政策
                        .setPrivacyLayout(280, 0, 18, 0, true)
                        .setPrivacyUnCheckedToastText("请选择同意用户协议")
                        .setPrivacyCheckBox("icon_radio_unchecked", "icon_yellow_checked", false, 14, 14, 4)
                        .setPrivacyClauseView(Color.parseColor("#999999"), Color.parseColor("#ff9c00"), 12)
                        .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.defaultFromStyle(Typeface.NORMAL))
                        .setPrivacyClauseTextStrings("我已阅读并同意", "", "", "", "、", "隐私政策",
                                SCAppConfig.URL_PROTOCOL_PRIVACY, "", "与", "用户协议", SCAppConfig.URL_PROTOCOL_SERVICE, "并使用本机号码登录")
                        .setPrivacyAddFrenchQuotes(true)
                        .build();
                break;
            case 3: //全屏
                // Passing false as the first setDialogTheme argument shows the page full screen,
                // unlike styles 0 and 1.
                config = new OneLoginThemeConfig.Builder()
                        .setAuthBGImgPath("gt_one_login_bg")

                        // 弹窗背景
                        .setDialogTheme(false, 300, 500, 0, 0, false, false)

                        // 状态栏
                        .setStatusBar(Color.WHITE, UserInterfaceStyle.LIGHT, true)

                        // 导航栏
                        .setAuthNavLayout(0xFF3973FF, 49, true, false)
                        .setAuthNavTextView("一键登录", Color.WHITE, 17, false, "服务条款", Color.BLACK, 17)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 45, 45, false, 8)

                        .setLogoImgView("gt_one_login_logo", 71, 71, false, 55, 0, 0)
                        .setSloganView(0xFFA8A8A8, 10, 226, 0, 0)

                        // 号码
                        .setNumberView(0xFF3D424C, 24, 84, 0, 0)

                        // 切换账号
                        .setSwitchView("切换账号", 0xFF3973FF, 14, false, 128, 0, 0)

                        // 一键登录按钮
                        .setLogBtnLayout("gt_one_login_btn_normal", 268, 36, 169, 0, 0)
                        .setLogBtnTextView("一键登录", 0xFFFFFFFF, 15)
                        .setLogBtnLoadingView(useCustomLoading ? "" : "umcsdk_load_dot_white", 20, 20, 12)

                        // 协议
                        .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", true, 9, 9)
                        .setPrivacyLayout(268, 0, 1, 0, true)
                        .setPrivacyClauseView(0xFFA8A8A8, 0xFF3973FF, 10)
                        .setPrivacyTextView("登录即同意", "和", "、", "并使用本机号码登录")
                        .setPrivacyClauseText(
                                "用户协议",
                                "https://docs.geetest.com/onelogin/deploy/android",
                                "隐私政策",
                                "https://docs.geetest.com/onelogin/deploy/android",
                                null,
                                null)
                        .build();
                break;
            default:
                // Leaves every other setting to the SDK defaults. Its loading image is set even
                // when useCustomLoading is true, so a ProgressDialog may appear on top of it.
                config = new OneLoginThemeConfig.Builder()
                        .setLogBtnLoadingView("loading_icon", 20, 20, 12)
                        .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                        .build();
                break;
        }
        return config;
    }

    /**
     * 创建自定义按钮（未添加到页面）
     */
    private void initView() {

        //自定义“其他”按钮
        Button button = new Button(context);
        button.setText("其他");
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setBackgroundColor(0x00000000);
        RelativeLayout.LayoutParams _params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        _params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        button.setLayoutParams(_params);

        button = new Button(context);
        button.setText("其他方式登录");
        button.setTextColor(0xFF3A404C);
        button.setBackgroundColor(0x00000000);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        _params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        _params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        _params.setMargins(0, DensityUtils.dip2px(context, 400), 0, 0);
        button.setLayoutParams(_params);
    }

    /**
     * The values are read later, not at this call, so changes take effect on the next launch of
     * SCLoginFragment or the next successful login.
     */
    public void setLoginNeedInfo(boolean needRegister, boolean needAuth) {
        this.needRegister = needRegister;
        this.needAuth = needAuth;
    }

    private void initLogin() {
        // Inflated with a null parent, so the layout params are built here: wrap content, centered
        // horizontally, with a 360 dp top margin.
        RelativeLayout mRootView = (RelativeLayout) LayoutInflater.from(context.getBaseContext()).inflate(R.layout.gt_demo_layout_other_login, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dip2px(context, 360), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootView.setLayoutParams(layoutParams);

        //其他方式登录
        View tvOtherLogin = mRootView.findViewById(R.id.tv_other_login);
        // Opens SCLoginFragment as SINGLE_TOP with the current flags. Only a host of type
        // OneLoginDialogStyleActivity is finished; instanceof is false for null, so the null check
        // adds nothing.
        tvOtherLogin.setOnClickListener(v -> {

            // 拉起登录页面，弹窗样式页面则关闭
            Bundle bundle = new Bundle();
            bundle.putBoolean("needRegister", needRegister);
            bundle.putBoolean("needAuth", needAuth);
            LaunchBody.Builder builder = new LaunchBody.Builder(context, SCLoginFragment.class);
            builder.bundle(bundle);
            builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
            CommonActivity.launch(builder);

            if (context != null && context instanceof OneLoginDialogStyleActivity) {
                context.finish();
            }
        });
        // Registered under the key "title_button" with root view id 0. This has to happen before
        // requestToken so the SDK can place the view on the page it builds.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("title_button", new AuthRegisterViewConfig.Builder().setView(mRootView).setRootViewId(0).setCustomInterface(context -> {
        }).build());

    }

    /**
     * 拉起一键登录授权页
     */
    public void requestToken() {
        // Only style 2 adds the custom view; the other styles show just what their theme config
        // defines.
        if(Holder.with().getOneLoginStyle() == 2){
            initLogin();
        }
        // The theme is rebuilt on every call, so a style change in Holder applies to the next
        // launch.
        OneLoginHelper.with().requestToken(initConfig(), oneLoginListener);
    }

    /**
     * Runs on the background thread, since oneLoginListener posts it there. process_id and token
     * come from the SDK result; authcode may be empty.
     */
    private void verify(String processId, String token, String authCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("process_id", processId);
            jsonObject.put("token", token);
            jsonObject.put("authcode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The server request uses only this raw map with the three keys; the JSONObject above goes
        // nowhere.
        Map mpLoginParams = new HashMap<>();
        mpLoginParams.put("process_id", processId);
        mpLoginParams.put("token", token);
        mpLoginParams.put("authcode", authCode);
        // The request is posted back to the main thread, so only the work above runs in the
        // background.
        mainHandler.post(() -> {
            // Tag 4 comes back in the listener. Both callbacks end with end(), so the auth page
            // closes whether the server accepts or rejects the token.
            SCApiManager.instance().loginNoLoading((RequestLifecycleContext) context, "", "", null, null, null, mpLoginParams, 4, new SCResponseListener() {
                @Override
                public void onSuccess(int tag, BaseResponseModel mode) {
                    /* 用户一键登录成功保存用户信息 */
                    updateUserInfo(mode);
                    end();
                }

                @Override
                public void onFail(int tag, String failCode, String message) {
                    ToastShowUtils.showFailedToast(message);
                    end();
                }
            });
        });

    }

    /**
     * Posts to the main thread because it may be called from a network callback. It stops the SDK
     * loading, dismisses the auth page, then runs onVerifyEnd to notify the caller and drop the
     * ProgressDialog.
     */
    final void end() {
        mainHandler.post(() -> {
            OneLoginHelper.with().stopLoading();
            OneLoginHelper.with().dismissAuthActivity();
            onVerifyEnd();
        });
    }

    /**
     * Assumes the response data is an SCUserInfoResponse; any other type throws ClassCastException
     * before anything is saved.
     */
    final void updateUserInfo(BaseResponseModel mode) {
        SCUserInfoResponse viewModel = (SCUserInfoResponse) mode.getData();
        SCUserInfoConfig.saveUserinfo(viewModel);
        SCApplication.getApplication().getPreferenceConfig().setString("account", viewModel.getUsername());
        //设置IM配置
        SCApplication.getApplication().getPreferenceConfig().setString("imUserId", viewModel.getImUserId());
        SCApplication.getApplication().getPreferenceConfig().setString("imToken", viewModel.getImToken());
        // String concatenation turns the numeric expiry into text, so 7200 is stored as "7200".
        SCApplication.getApplication().getPreferenceConfig().setString("imTokenExpireTimeSeconds", viewModel.getImTokenExpireTimeSeconds() + "");
        //获取消息列表时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // The current local time in the pattern above is stored as messageTime, and the old
        // message data is cleared right after, so message fetching starts again from this login.
        String time = sdf.format(date);
        //给当前时间赋值
        SCApplication.getApplication().getPreferenceConfig().setString("messageTime", time);
        //清空消息数据
        SCUserInfoConfig.deleteMessageInfo();
        //更新页面
        SCUpdatePageBroadCastReceiver.refreshPage(context, SCUpdatePageBroadCastReceiver.PageType.PAGE_MAIN);
        // Four separate broadcasts go out; each page type refreshes on its own.
        SCUpdatePageBroadCastReceiver.refreshPage(context, SCUpdatePageBroadCastReceiver.PageType.PAGE_MY_FRAGMENT);
        //更新消息页面
        SCUpdatePageBroadCastReceiver.refreshPage(context, SCUpdatePageBroadCastReceiver.PageType.PAGE_MESSAGE);
        SCUpdatePageBroadCastReceiver.refreshPage(context, SCUpdatePageBroadCastReceiver.PageType.PAGE_HOME);
        try {
            // Any exception from the React Native host is caught and printed, so the registration
            // check below still runs.
            ReactInstanceManager reactInstanceManager = SCApplication.mInstance
                    .getReactNativeHost()
                    .getReactInstanceManager();
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            // A null React context skips only the event below. The registration check still runs.
            if (reactContext != null) {
                // Each value is concatenated with an empty string; a getter that returns a null
                // reference sends the text "null".
                WritableMap params = Arguments.createMap();
                params.putString("appmobile", viewModel.getUsername());
                params.putString("merchantId", viewModel.getMerchantId() + "");
                params.putString("userId", viewModel.getUserId() + "");
                params.putString("sessionId", viewModel.getSessionId() + "");
                params.putString("merchantName", viewModel.getMerchantName() + "");
                params.putString("fullName", viewModel.getFullname() + "");
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("loginSuccess", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 需要注册时检查注册状态
        if (SCLoginWrapHelper.getLoginResponseCallback() != null && needRegister) {
            SCCompanyRegisterWrapHelper.checkRegister(context, false, needAuth, new SCCompanyRegisterWrapHelper.OnRegisterResponseCallback() {
                @Override
                public void onRegisterSuccess(int resultCode, BaseActivity h5RegisterWrapActivity, Bundle bundle) {

                }
            });
        }
    }

    /**
     * The SDK's callback for results and page events; most overrides only log or defer to the base
     * class.
     */
    private AbstractOneLoginListener oneLoginListener = new AbstractOneLoginListener() {
        @Override
        public void onResult(final JSONObject jObj) {
            Log.i(TAG, "取号结果为：" + jObj.toString());
            try {
                // A missing status or process_id or token throws JSONException, and the catch
                // below opens the normal login page.
                if (jObj.getInt("status") == 200) {
                    String processId = jObj.getString("process_id");
                    String token = jObj.getString("token");
                    // optString gives an empty string when authcode is absent, while the two
                    // fields above are required.
                    String authcode = jObj.optString("authcode");
                    // 发起核验接口
                    backHandler.post(() -> verify(processId, token, authcode));
                    return;
                } else {
                    String errorCode = jObj.getString("errorCode");
                    // These two codes return early: onVerifyEnd runs but dismissAuthActivity does
                    // not. -20303 only logs and then falls through to the common teardown.
                    if (errorCode.equals("-20301") || errorCode.equals("-20302")) {
                        onVerifyEnd();
                        Log.d(TAG, "用户点击返回键关闭了授权页面");
                        return;
                    } else if (errorCode.equals("-20303")) {
                        Log.d(TAG, "用户点击切换账号");
                    } else {
                        // 拉起登录页面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("needRegister", needRegister);
                        bundle.putBoolean("needAuth", needAuth);
                        LaunchBody.Builder builder = new LaunchBody.Builder(context, SCLoginFragment.class);
                        builder.bundle(bundle);
                        builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                        CommonActivity.launch(builder);
                    }
                }
            } catch (JSONException e) {
                // 拉起登录页面
                Bundle bundle = new Bundle();
                bundle.putBoolean("needRegister", needRegister);
                bundle.putBoolean("needAuth", needAuth);
                LaunchBody.Builder builder = new LaunchBody.Builder(context, SCLoginFragment.class);
                builder.bundle(bundle);
                builder.launchType(LaunchBody.LaunchType.SINGLE_TOP);
                CommonActivity.launch(builder);
            }
            // 取号结束关闭授权页
            onVerifyEnd();
            OneLoginHelper.with().dismissAuthActivity();
        }

        @Override
        public void onPrivacyClick(String name, String url) {
            Log.d(TAG, "当前点击了隐私条款名为：" + name + "---地址为:" + url);
        }

        @Override
        public void onLoginButtonClick() {
            Log.d(TAG, "当前点击了登录按钮");
        }

        @Override
        public void onSwitchButtonClick() {
            super.onSwitchButtonClick();
        }

        @Override
        public void onBackButtonClick() {
            super.onBackButtonClick();
        }

        @Override
        public void onRequestTokenSecurityPhone(String customPhone) {
            super.onRequestTokenSecurityPhone(customPhone);
        }

        @Override
        public void onLoginLoading() {
            // 一键登录 loading
            Log.d(TAG, "开始加载 loading");
            // The dialog is indeterminate and cancelable. It appears only if the auth Activity was
            // captured, so a loading event before onAuthActivityCreate shows nothing.
            if (useCustomLoading) {
                if (oneLoginActivity != null) {
                    progressDialog = ProgressDialog.show(oneLoginActivity, null, "一键登录取号中", true, true);
                }
            }
        }

        @Override
        public void onAuthActivityCreate(Activity activity) {
            Log.d(TAG, "当前弹起授权页面:" + activity.getClass().getSimpleName());
            if (useCustomLoading) {
                // Storing the Activity only when custom loading is on keeps onLoginLoading and
                // onVerifyEnd working on the same reference.
                oneLoginActivity = activity;
            }
        }

        @Override
        public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
            super.onAuthActivityResult(requestCode, resultCode, data);
        }

        @Override
        public boolean onRequestOtherVerify() {
            return super.onRequestOtherVerify();
        }

        @Override
        public void onAuthWebActivityCreate(Activity activity) {
            Log.d(TAG, "当前弹起授权Web页面:" + activity.getClass().getSimpleName());
        }

        @Override
        public void onPrivacyCheckBoxClick(boolean isChecked) {
            Log.d(TAG, "当前点击了CheckBox, CheckBox 选择状态:" + isChecked);
        }
    };

    /**
     * Public and reachable from several paths (end, the back codes and the common teardown). Each
     * call notifies the caller again, and clearing progressDialog keeps a second call from
     * dismissing it twice.
     */
    public void onVerifyEnd() {
        if (oneLoginResult != null) {
            oneLoginResult.onResult();
        }

        if (useCustomLoading) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            oneLoginActivity = null;
        }
    }

    /**
     * 判断当前设备是否有导航栏
     *
     * @param activity
     * @return
     */
    public static boolean checkHasNavigationBar(Activity activity) {
        // 通过获取屏幕真实高宽与显示区域高宽比较
        WindowManager windowManager = activity.getWindowManager();
        // Compares full physical metrics with the app's display area; any width or height gap
        // counts as a navigation bar.
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Below API 17 outMetrics stays empty, so both real sizes are 0, neither gap is positive,
        // and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealMetrics(outMetrics);
        }
        int realHeight = outMetrics.heightPixels;
        int realWidth = outMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Example: real height 2340 and display height 2214 leave a gap of 126 px, so the result
        // is true.
        return (((realWidth - displayWidth) > 0) || (realHeight - displayHeight) > 0);
    }

    /**
     * 获取导航栏高度
     *
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Looks up the platform's dimen resource; getIdentifier returns 0 when it does not exist.
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        // 检测设备是否有底部导航，有则返回NavigationBar的高度
        if (resourceId > 0 && checkHasNavigationBar(activity)) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
