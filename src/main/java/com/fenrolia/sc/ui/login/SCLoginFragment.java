/*
 * Runs a phone-number login screen: the user enters a number, passes a human check so that an SMS
 * code is sent, then submits that code to log in. Tapping get-code validates the number and asks
 * the server whether Geetest verification is available. It then opens the Geetest dialog or falls
 * back to a picture-code dialog, and each successful path starts a 60-second countdown on the
 * button. Server replies arrive in this fragment's onSuccess and onFail, which switch on the
 * request id. A successful login stores session and IM data, notifies other pages and the React
 * Native side, then runs the company-registration check or returns to the caller.
 */
package com.fenrolia.sc.ui.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver;
import com.fenrolia.sc.broaddcast.SCUpdatePageBroadCastReceiver.PageType;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.SCConfigDepositResponse;
import com.fenrolia.sc.model.SCDebugAccountModel;
import com.fenrolia.sc.model.SCPicCodeCheckModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.permission.MPermission;
import com.fenrolia.sc.permission.OnMPermissionDenied;
import com.fenrolia.sc.permission.OnMPermissionGranted;
import com.fenrolia.sc.permission.OnMPermissionNeverAskAgain;
import com.fenrolia.sc.ui.base.BaseActivity;
import com.fenrolia.sc.ui.base.BaseActivityFragment;
import com.fenrolia.sc.ui.base.SCWebViewFragment;
import com.fenrolia.sc.utils.ResourceUtils;
import com.fenrolia.sc.utils.SCAddSpaceTextWatcher;
import com.fenrolia.sc.utils.SCCodeCountDownUtils;
import com.fenrolia.sc.utils.SCLocationUtils;
import com.fenrolia.sc.utils.SoftHideKeyBoardUtil;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;
import com.fenrolia.sc.views.SCClearEditText;
import com.fenrolia.sc.views.SCPopuWindow;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/****************************************************************
 *用户登录
 * 使用验证码登录
 *****************************************************************/

public class SCLoginFragment extends BaseActivityFragment implements SCResponseListener {
    /**
     * Request code shared by the MPermission result handlers at the end of the class, so their
     * annotations must use this same value.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION = 102;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etLoginPhone)
    SCClearEditText etLoginPhone;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.etLoginCode)
    SCClearEditText etLoginCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.cb_login)
    CheckBox checkBox;
    /**
     * The fields below hold the login flow's state: the phone field is rewritten by each call to
     * verificationPhone, and longitude and latitude stay null when no location was available.
     */
    private SCPopuWindow scPopuWindow;
    Unbinder unbinder;
    Unbinder unbinder1;
    private SCCodeCountDownUtils codeCountDownUtils;
    private SCPicCodeCheckModel picCodeCheckModel;
    private String phone;
    private Double longitude;
    private Double latitude;
    private SCLoginPicCodeCheckDialog picCodeCheckDialog;

    private final static String TAG = "SCLoginFragment";
    //极验相关常量
    private static final String GEETEST_VALIDATE = "geetest_validate";
    private static final String GEETEST_SECCODE = "geetest_seccode";
    private static final String GEETEST_CHALLENGE = "geetest_challenge";
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Single shared fragment; it is created by newInstance and cleared in onDestroy only when the
     * destroyed fragment is this same object.
     */
    public static SCLoginFragment instance;
    /**
     * 返回单例，仅首次创建时设置参数
     */
    public static SCLoginFragment newInstance(Boolean needRegister,Boolean needAuth) {
        // On later calls the existing fragment keeps its first arguments, so different
        // needRegister or needAuth values passed afterwards are ignored.
        if (null == instance) {
            instance = new SCLoginFragment();
            Bundle args = new Bundle();
            args.putBoolean("needRegister",needRegister);
            args.putBoolean("needAuth",needAuth);
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the views bound here.
        unbinder1 = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    @OnClick({R.id.tv_privacy, R.id.tv_service})
    public void onViewClicked(View view) {
        // Both links open the same web-view fragment and differ only in the protocol URL passed
        // under the "url" key.
        switch (view.getId()) {
            case R.id.tv_privacy:
                Bundle bundlePrivacy = new Bundle();
                bundlePrivacy.putString("url", SCAppConfig.URL_PROTOCOL_PRIVACY);
                startFragment(this, SCWebViewFragment.class, bundlePrivacy);
                break;
            case R.id.tv_service:
                Bundle bundleServe = new Bundle();
                bundleServe.putString("url", SCAppConfig.URL_PROTOCOL_SERVICE);
                startFragment(this, SCWebViewFragment.class,bundleServe);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sc_fra_login;
    }

    @Override
    public int inflateActivityContentView() {
        return R.layout.sc_fra_empty_container;
    }


    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initView(Bundle savedInstanceState) {
        // getData must run before any login reply is handled, because the url_login branch reads
        // needRegister and needAuth.
        SoftHideKeyBoardUtil.assistActivity(getActivity());
        addStatusBarView(
                (LinearLayout) findViewById(R.id.llStatusBar), 0, 0);
        initToolbar();
        getData();
        // verificationPhone removes spaces before validating, so a number formatted with spaces by
        // this watcher still passes the check.
        new SCAddSpaceTextWatcher(etLoginPhone, 13) //
                .setSpaceType(SCAddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        // The static flag is reset on each open, and each later successful code request sets it to
        // true again.
        SCCodeCountDownUtils.isGetSmsCode = false;
        getLoginParams();
        // Prefills the number saved under "account" by the last successful login, and puts the
        // cursor after the last character.
        String phone = SCApplication.getApplication().getPreferenceConfig().getString("account", null);
        if (phone != null) {
            etLoginPhone.setText(phone);
            etLoginPhone.setSelection(etLoginPhone.getText().toString().length());
        }
        // Returning false leaves the long press unconsumed, so it triggers no action here.
        imgLogo.setOnLongClickListener(view -> {
            return false;
        });
        geetestInit();
    }

    /**
     * 动态验证
     */
    private void geetestInit() {
        // The helper and config are built once per view and reused by every get-code tap;
        // onDestroy destroys the helper and onConfigurationChanged relayouts its dialog.
        gt3GeetestUtils = new GT3GeetestUtils(getActivity());
        // 配置bean文件
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 从设置中读取验证弹窗的配置
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Each dialog option is read from default SharedPreferences and falls back to the given
        // default when the key is absent.
        boolean isCanCancel = sharedPreferences.getBoolean("settings_switch_key_back", true);
        gt3ConfigBean.setUnCanceledOnTouchKeyCodeBack(isCanCancel);
        boolean isTouchOutSide = sharedPreferences.getBoolean("settings_switch_background", true);
        gt3ConfigBean.setCanceledOnTouchOutside(isTouchOutSide);
        String language = sharedPreferences.getString("settings_language", null);
        gt3ConfigBean.setLang(language);
        // 设置加载超时时间，单位毫秒，默认10000ms
        int webviewTimeout = Integer.parseInt(sharedPreferences.getString("settings_timeout_load_web", "10000"));
        gt3ConfigBean.setTimeout(webviewTimeout);
        // 设置webview请求超时，默认10000ms
        int timeout = Integer.parseInt(sharedPreferences.getString("settings_timeout_h5", "10000"));
        gt3ConfigBean.setWebviewTimeout(timeout);
        gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onDialogReady(String serverData) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + serverData);
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            @Override
            public void onDialogResult(String result) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
                // If the result is not valid JSON, the three values stay empty strings and are
                // still sent for server validation.
                String geetest_seccode = "";
                String geetest_validate = "";
                String geetest_challenge = "";
                Map map = new HashMap<String, String>();
                // phone holds the number last validated by verificationPhone on the get-code tap
                // that started this dialog.
                map.put("phone", phone);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    geetest_seccode = jsonObject.getString(GEETEST_SECCODE);
                    geetest_validate = jsonObject.getString(GEETEST_VALIDATE);
                    geetest_challenge = jsonObject.getString(GEETEST_CHALLENGE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SCApiManager.instance().getGeetestValidate(SCLoginFragment.this, geetest_challenge, geetest_validate, geetest_seccode, map, new SCResponseListener() {
                    @Override
                    public void onSuccess(int what, BaseResponseModel model) {
                        String json = new Gson().toJson(model.getData());
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The server may report the outcome under "result" or "status". For
                            // example, data {"result":"","status":"success"} gives an empty
                            // "result" and falls back to "status", so the success dialog is shown.
                            String status = jsonObject.optString("result");
                            if (TextUtils.isEmpty(status)) {
                                status = jsonObject.optString("status");
                            }
                            if ("success".equals(status)) {
                                // 显示成功样式
                                gt3GeetestUtils.showSuccessDialog();
                                // After a one-second delay, starts a countdown of 60000 ms that
                                // ticks every 1000 ms on btnGetCode, and marks the SMS code as
                                // requested.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        codeCountDownUtils = new SCCodeCountDownUtils(getActivity(), 60 * 1000, 1000, btnGetCode);
                                        codeCountDownUtils.start();
                                        SCCodeCountDownUtils.isGetSmsCode = true;
                                    }
                                }, 1000);
                            } else {
                                gt3GeetestUtils.showFailedDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unparseable reply data is shown to the user as a failed
                            // verification, the same as a network failure.
                            gt3GeetestUtils.showFailedDialog();
                        }

                    }

                    @Override
                    public void onFail(int what, String responseCode, String msg) {
                        gt3GeetestUtils.showFailedDialog();
                    }
                });
            }

            @Override
            public void onStatistics(String result) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onClosed(int i) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + i);
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + result);
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            @Override
            public void onButtonClick() {
            }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    private List<SCDebugAccountModel> list;

    /**
     * Takes a single location reading when the view opens. If it is null, the coordinates stay
     * null and every login request sends null for them.
     */
    private void getLoginParams() {
        SCLocationUtils locationUtils = SCLocationUtils.getInstance(getContext());
        Location location = locationUtils.showLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    private SCDebugAdapter adapter;

    /**
     * This fragment is the listener, so the config reply is handled in the url_config branch of
     * onSuccess.
     */
    private void getAccountListApi() {
        SCApiManager.instance().getConfigDeposit(SCLoginFragment.this, "appTestAccount", this);
    }


    private void initToolbar() {
        // The title is shown through the custom tvTitle view, so the toolbar's own title is
        // cleared. setSupportActionBar makes getSupportActionBar non-null for the two calls that
        // follow.
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            toolbar.setTitle("");
            tvTitle.setText(ResourceUtils.getString(getContext(), R.string.login));
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private boolean needRegister = false;
    private boolean needAuth = false;
    private void getData(){
        // With no arguments, both flags stay false and login returns straight to the caller.
        if(getArguments()!=null){
            needRegister = getArguments().getBoolean("needRegister",false);
            needAuth = getArguments().getBoolean("needAuth",false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to MPermission, which is tied to the handler methods annotated
        // with the location request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick({R.id.btnGetCode, R.id.btnLogin})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetCode:
                // verificationPhone also stores the stripped number in phone, and the register,
                // picture-code and validate requests all use that value.
                if (verificationPhone()) {
                    SCApiManager.instance().getGeetestRegister(this, new SCResponseListener() {
                        @Override
                        public void onSuccess(int what, BaseResponseModel model) {
                            // Empty reply data ends the flow here without the picture-code
                            // fallback, so nothing visible happens.
                            if (model == null || model.getData() == null) {
                                return;
                            }
                            int success = 0;
                            // 请求成功, 解析返回数据
                            JSONObject registerData = null;
                            try {
                                // If parsing fails, registerData stays null and success stays 0.
                                // For example, data {"success":0} leads to the picture-code
                                // request rather than the Geetest dialog.
                                registerData = new JSONObject((model.getData()).toString());
                                JSONObject json = registerData;
                                success = json.optInt("success");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // 设置api1 json数据(api1为第一个接口的json参数)
                            gt3ConfigBean.setApi1Json(registerData);
                            if (success == 1) {
                                gt3GeetestUtils.startCustomFlow();
                                gt3GeetestUtils.getGeetest();
                            } else {
                                SCApiManager.instance().getPicCode(SCLoginFragment.this, phone, SCLoginFragment.this);
                            }
                        }

                        @Override
                        public void onFail(int what, String responseCode, String msg) {
                            // A failed register request falls back to the picture-code check, the
                            // same path as success being 0.
                            SCApiManager.instance().getPicCode(SCLoginFragment.this, phone, SCLoginFragment.this);
                        }
                    });
                } else {
                    ToastShowUtils.showTipToast(R.string.error_phone_invalid);
                }
                break;
            case R.id.btnLogin:
                // The checks run in order (number, non-empty code, agreement checkbox), and the
                // first one that fails shows its toast and stops the login.
                if (!verificationPhone()) {
                    ToastShowUtils.showTipToast(R.string.error_phone_invalid);
                    return;
                }
                if (TextUtils.isEmpty(etLoginCode.getText())) {
                    ToastShowUtils.showTipToast("请输入验证码");
                    return;
                }
                if (!checkBox.isChecked()) {
                    ToastShowUtils.showTipToast("请选择同意用户协议");
                    return;
                }
                // The reply goes to the url_login branch of onSuccess or onFail; the coordinates
                // may be null.
                SCApiManager.instance().login(this, phone, etLoginCode.getText().toString(), null, longitude, latitude, null, null,this);
                break;
        }
    }

    /**
     * 验证手机号码是否匹配
     */
    private boolean verificationPhone() {
        // Removes surrounding whitespace and every inner space, then overwrites the shared phone
        // field even when validation fails.
        phone = etLoginPhone.getText().toString().trim().replace(" ", "");
        if (StringUtils.isPhoneNumbValid(phone))
            return true;
        else
            return false;
    }

    private void openPicCodeDialog() {
        // picCodeCheckModel is whatever the last picture-code reply stored; on the failure path it
        // may be null or from an earlier request.
        picCodeCheckDialog = SCLoginPicCodeCheckDialog.newInstance(phone, picCodeCheckModel);
        picCodeCheckDialog.showAllowingStateLoss(this, phone);
        // Passing the picture check has the same effect as a successful Geetest validation: a
        // toast, the 60-second countdown and the static flag set to true.
        picCodeCheckDialog.setCheckSuccessListener(() -> {
            ToastShowUtils.showSuccessToast(R.string.tip_get_code_success);
            codeCountDownUtils = new SCCodeCountDownUtils(getActivity(), 60 * 1000, 1000, btnGetCode);
            codeCountDownUtils.start();
            SCCodeCountDownUtils.isGetSmsCode = true;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points at this fragment, so a newer
        // instance is not lost.
        if (instance == this) {
            instance = null;
        }
        if (gt3GeetestUtils != null) {
            // Also stops location updates, which getLoginParams started through the same
            // SCLocationUtils singleton.
            gt3GeetestUtils.destory();
        }
        SCLocationUtils locationUtils = SCLocationUtils.getInstance(getContext());
        locationUtils.removeLocationUpdatesListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the Geetest dialog adapt its layout to the new orientation or size.
        gt3GeetestUtils.changeDialogLayout();
    }

    @Override
    public void onSuccess(int what, BaseResponseModel model) {
        switch (what) {
            case R.string.url_get_pic_code:
                // Stores the picture-code data so openPicCodeDialog can pass it to the dialog.
                picCodeCheckModel = (SCPicCodeCheckModel) model.getData();
                openPicCodeDialog();
                break;
            case R.string.url_get_code:
                //获取验证码
                ToastShowUtils.showSuccessToast(R.string.tip_get_code_success);
                codeCountDownUtils = new SCCodeCountDownUtils(getActivity(), 60 * 1000, 1000, btnGetCode);
                codeCountDownUtils.start();
                SCCodeCountDownUtils.isGetSmsCode = true;
                break;
            case R.string.url_login:
                // 保存用户信息
                SCUserInfoResponse userInfoModel = (SCUserInfoResponse) model.getData();
                // Saves the session first, then the account (which initView uses to prefill the
                // number later) and the IM credentials, with the token expiry stored as a string.
                SCUserInfoConfig.saveUserinfo(userInfoModel);
                SCApplication.getApplication().getPreferenceConfig().setString("account", userInfoModel.getUsername());
                SCApplication.getApplication().getPreferenceConfig().setString("imUserId", userInfoModel.getImUserId());
                SCApplication.getApplication().getPreferenceConfig().setString("imToken", userInfoModel.getImToken());
                SCApplication.getApplication().getPreferenceConfig().setString("imTokenExpireTimeSeconds", "" + userInfoModel.getImTokenExpireTimeSeconds());
                // Registers the user id as the push alias so pushes can target this user.
                JPushInterface.setAlias(getCurrContext(), 0, userInfoModel.getUserId() + "");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The login time is stored as text in the pattern yyyy-MM-dd HH:mm:ss.
                String date = simpleDateFormat.format(new Date());
                // 存储当前时间
                SCApplication.getApplication().getPreferenceConfig().setString("messageTime", date);
                // 删除IM消息记录
                SCUserInfoConfig.deleteMessageInfo();
                // 刷新相关页面
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), PageType.PAGE_MAIN);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), PageType.PAGE_MY_FRAGMENT);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), PageType.PAGE_MESSAGE);
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), PageType.PAGE_HOME);
                // The React Native event is sent only when a React context already exists. Any
                // exception is caught, so the native login flow still completes.
                try {
                    ReactContext reactContext = SCApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext != null) {
                        WritableMap map = Arguments.createMap();
                        map.putString("appmobile", userInfoModel.getUsername());
                        map.putString("merchantId", userInfoModel.getMerchantId() + "");
                        map.putString("userId", userInfoModel.getUserId() + "");
                        map.putString("sessionId", userInfoModel.getSessionId() + "");
                        map.putString("merchantName", userInfoModel.getMerchantName() + "");
                        map.putString("fullName", userInfoModel.getFullname() + "");
                        reactContext
                                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("loginSuccess", map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //如果需要注册公司，跳转到注册页面
                //无需注册公司，返回登录成功参数、原界面
                if (SCLoginWrapHelper.getLoginResponseCallback() != null) {
                    // With a registered callback and needRegister set, the activity closes only
                    // after the registration check returns, and the caller gets its result data.
                    // Otherwise the caller gets a null result and the activity closes at once.
                    if (needRegister) {
                        SCCompanyRegisterWrapHelper.checkRegister(this, true, needAuth, (requestCodes, activityResultCodes, data1) -> {
                            SCLoginWrapHelper.getLoginResponseCallback().onLoginSuccess(Activity.RESULT_OK, (BaseActivity) getActivity(), data1);
                            finishActivityAfterTransition();
                            return;
                        });
                    } else {
                        SCLoginWrapHelper.getLoginResponseCallback().onLoginSuccess(Activity.RESULT_OK, (BaseActivity) getActivity(), null);
                        finishActivityAfterTransition();
                    }
                } else
                    finishActivityAfterTransition();
                // Runs right after the branch above without waiting for the registration check,
                // closing the one-tap auth screen and the loading dialog.
                OneLoginHelper.with().dismissAuthActivity();
                //关闭加载框
                SCUpdatePageBroadCastReceiver.refreshPage(getActivity(), PageType.PAGE_DIALOG_LOADING);
                break;
            case R.string.url_config:
                try {
                    // appTestAccount is a JSON string parsed into the account list. On any failure
                    // the list keeps its previous value, which may be null.
                    SCConfigDepositResponse configDeposit = (SCConfigDepositResponse) model.getData();
                    Gson g = new Gson();
                    Type type = new TypeToken<List<SCDebugAccountModel>>() {
                    }.getType();
                    list = g.fromJson(configDeposit.getAppTestAccount(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFail(int what, String responseCode, String msg) {
        switch (what) {
            case R.string.url_get_pic_code:
                // The picture dialog still opens after a failed request, using whatever
                // picCodeCheckModel held before.
                openPicCodeDialog();
                break;
            case R.string.url_get_code:
                //获取验证码失败
                ToastShowUtils.showFailedToast(R.string.tip_get_code_error);
                // Clearing the flag records that no SMS code was sent.
                SCCodeCountDownUtils.isGetSmsCode = false;
                break;
            case R.string.url_login:
                //登录失败
                ToastShowUtils.showFailedToast(msg);
                break;
        }
    }

    private void showPopwindow() {
        // 加载布局
        View layout = View.inflate(getContext(), R.layout.camera_pop_menu, null);
        // Builds a full-screen popup listing the test accounts from the url_config reply, so list
        // must be loaded before this is called.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView rvPopuSelect = layout.findViewById(R.id.rvPopuSelect);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPopuSelect.setLayoutManager(linearLayoutManager);
        adapter = new SCDebugAdapter(getContext(), list);
        rvPopuSelect.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Tapping a row logs in with that row's account and the same fixed code string for
            // every row; the reply goes to onSuccess like a normal login.
            SCApiManager.instance().login(this, list.get(position).getAccount(), "9999", null, longitude, latitude, null, null,this);
        });
        // 获取窗口的宽度
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        // 获取窗口的高度
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        // 创建PopupWindow并指定宽度、高度和布局
        PopupWindow popupWindow = new PopupWindow(layout, windowWidth, windowHeight);
        // The popup is focusable but ignores outside touches, so it closes only through the vBack
        // view.
        popupWindow.setAnimationStyle(R.style.BottomDialog);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        layout.findViewById(R.id.vBack).setOnClickListener(v -> popupWindow.dismiss());
        // 设置PopupWindow的半透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        // 在底部居中显示PopupWindow
        popupWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Both permission outcomes currently need no action, since getLoginParams reads the location
     * without waiting for this result.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE_FOR_LOCATION)
    public void onBasicPermissionFailed() {
    }
}
