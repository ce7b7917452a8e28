/*
 * Hosts the React Native component "MyReactNativeApp" and serves as the native side of its
 * screens. onCreate and onNewIntent build launch props from intent extras, the signed-in user and
 * stored domains, then mount the root view or mount it again. Picker screens return through
 * onActivityResult. Some results are sent straight to JS as a "commonEvent"; others store file
 * paths in picList or imFilePath, set uploadFileType and request an access token, which onSuccess
 * then uses to upload and report back. Pay requests arrive on the EventBus, run on a worker thread
 * and come back through mHandler on the main thread.
 */
package com.fenrolia.sc.rn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alipay.sdk.app.PayTask;
import com.byb.lazynetlibrary.net.http.RequestLifecycleContext;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrolia.sc.R;
import com.fenrolia.sc.SCApplication;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.config.SCUserInfoConfig;
import com.fenrolia.sc.eventbus.RNAlipayEventBus;
import com.fenrolia.sc.model.BaseResponseModel;
import com.fenrolia.sc.model.IMFileUploadResult;
import com.fenrolia.sc.model.PayResponse;
import com.fenrolia.sc.model.SCAccessAuthResponse;
import com.fenrolia.sc.model.SCUnionMemberResponse;
import com.fenrolia.sc.net.SCResponseListener;
import com.fenrolia.sc.net.api.SCApiManager;
import com.fenrolia.sc.net.oss.MultiImagesUploadManager;
import com.fenrolia.sc.ui.base.DefaultLoadingView;
import com.fenrolia.sc.ui.brandselectbar.ItemBean;
import com.fenrolia.sc.utils.FileUtils;
import com.fenrolia.sc.utils.MediaUtil;
import com.fenrolia.sc.utils.SPUtils;
import com.fenrolia.sc.utils.StringUtils;
import com.fenrolia.sc.utils.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyReactActivity （react-native）
 */
public class MyReactActivity extends ReactActivity implements DefaultHardwareBackBtnHandler, RequestLifecycleContext, SCResponseListener {

    /**
     * Image paths waiting for upload. They must be assigned before getAccessAuth is called,
     * because the upload in onSuccess runs later and reads this field rather than a parameter.
     * Each new pick replaces the whole list.
     */
    private ArrayList<String> picList = null;
    /**
     * The root view currently on screen. onNewIntent unmounts it and replaces it with a new one,
     * so this field always refers to the latest mount.
     */
    private ReactRootView mReactRootView;
    /**
     * Taken from getReactNativeHost() in onCreate and again in onNewIntent. It is null before
     * onCreate, which is why the lifecycle and back overrides check it first.
     */
    private ReactInstanceManager mReactInstanceManager;
    /**
     * onActivityResult compares requestCode against each of these codes in one if-else chain, so
     * every value must stay distinct and must match the code used when the picker screen was
     * started.
     */
    public final static int REQUEST_FRA_SCANNING = 1;// 行驶证扫描
    public final static int REQUEST_SELECT_CAR = 2;// 车型匹配
    public final static int REQUEST_FOR_BRAND = 3;// 品牌匹配
    public final static int REQUEST_SELECT_PHOTO = 4;// 相册
    public final static int REQUEST_CAMARE = 5;// 相机
    public final static int REQUEST_SELECT_FILE = 6;// 文件
    public final static int REQUEST_IM_SELECT_PHOTO = 7;// IM相册
    public final static int REQUEST_SELECT_COMPANY = 8;// 二手车业务员关联

    /**
     * Local path of the single IM file to upload. onSuccess splits it on "." to get the extension
     * and on "/" to get the file name.
     */
    private String imFilePath;
    /**
     * The what value payByAli puts on its Message. It is the only case mHandler handles.
     */
    private final static int SDK_PAY_FLAG = 1;

    /**
     * 用于上传文件
     * 0 图片上传
     * 1 IM文件上传
     * 2 IM媒体上传
     */
    private int uploadFileType = 0;

    /**
     * Starts as the "typepage" extra. In onCreate it is overwritten by a "typepage" entry in
     * paramsMap if that map has one.
     */
    private String typepage;
    private String isFinish;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver messageBroadcastReceiver;

    private ProgressDialog proDialog;

    // react监听支付宝
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG is handled. Messages with any other what value are ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResponse payResult = new PayResponse((Map<String, String>) msg.obj);
                    // The return value is discarded, so this call has no effect on what follows.
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "6002")) {
                        // 网络连接出错
                        ToastShowUtils.showSuccessToast("网络不给力");

                    }
                    // The 6002 check above is a separate if. A 6002 result therefore shows its
                    // toast and then also reaches the else branch below, where neither 6001 nor
                    // 4000 matches, so nothing more happens.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Uses the application's React host rather than this activity's
                        // getReactNativeHost. If no React context is loaded yet, "paySuccess" is
                        // dropped without notice.
                        ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                        if (cxt == null) {
                            return;
                        }
                        // paySuccess carries no payload. JS learns only that the pay call
                        // succeeded, not any order details.
                        cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("paySuccess", null);

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户中途取消
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // Only 4000 gives a failure toast. 6001 and any other non-9000 status
                            // end without feedback.
                            ToastShowUtils.showSuccessToast("支付失败");
                        }
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the initial props bundle before any view exists, because startReactApplication
        // takes the props only at mount time.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // typepage, from and carId are always put, possibly as null. imGroupId, type and orderNo
        // appear only when the intent carries them.
        typepage = getIntent().getStringExtra("typepage");
        bundle.putString("typepage", typepage);
        bundle.putString("from", getIntent().getStringExtra("from"));
        bundle.putString("carId", getIntent().getStringExtra("carId"));
        if (intent.hasExtra("imGroupId")) {
            bundle.putString("imGroupId", intent.getStringExtra("imGroupId"));
        }
        if (intent.hasExtra("type")) {
            bundle.putString("type", intent.getStringExtra("type"));
        }
        if (intent.hasExtra("orderNo")) {
            bundle.putString("orderNo", intent.getStringExtra("orderNo"));
        }
        // sessionId is added only when there is a user and that user has a session.
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            bundle.putString("sessionId", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        if (SCUserInfoConfig.getUserinfo() != null) {
            // Concatenating with "" turns numbers into text and a null value into the literal
            // string "null". For example, a missing full name reaches JS as "null", not as an
            // empty value.
            bundle.putString("userId", SCUserInfoConfig.getUserinfo().getUserId() + "");
            bundle.putString("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId() + "");
            bundle.putString("appmobile", SCUserInfoConfig.getUserinfo().getUsername() + "");
            bundle.putString("fullName", SCUserInfoConfig.getUserinfo().getFullname() + "");
            // IM values come from the preference config with "" as the default, so JS receives
            // empty strings when nothing is stored.
            bundle.putString("IMToken", SCApplication.getApplication().getPreferenceConfig().getString("imToken", ""));
            bundle.putString("IMTokenExpireTime", SCApplication.getApplication().getPreferenceConfig().getString("imTokenExpireTimeSeconds", ""));
            bundle.putString("IMUserId", SCApplication.getApplication().getPreferenceConfig().getString("imUserId", ""));
        }
        // The stored pair is used only when both keys are non-empty. If either is missing, both
        // fall back to the SCAppConfig constants, so JS never gets an API domain and a web domain
        // from different sources.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("BASE_URL_KEY")) || StringUtils.isEmpty(SPUtils.getInstance().getString("BASE_H5_KEY"))) {
            bundle.putString("apiDomain", SCAppConfig.BASE_URL);
            bundle.putString("webDomain", SCAppConfig.BASE_H5_URL);
        } else {
            bundle.putString("apiDomain", SPUtils.getInstance().getString("BASE_URL_KEY"));
            bundle.putString("webDomain", SPUtils.getInstance().getString("BASE_H5_KEY"));
        }
        try {
            // paramsMap entries are copied last, so they override any key set above. For example,
            // an entry "userId" -> "5" replaces the signed-in user's id. If the extra is not a
            // map, the exception is caught and the keys set earlier remain.
            Map<String, String> maps = (Map<String, String>) getIntent().getSerializableExtra("paramsMap");
            if (maps != null) {
                Set<Map.Entry<String, String>> entries = maps.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    bundle.putString(entry.getKey(), entry.getValue());
                    // Only in onCreate do these two entries also update the fields. onNewIntent
                    // copies them into the props only.
                    if ("typepage".equals(entry.getKey())) {
                        typepage = entry.getValue();
                    } else if ("isFinish".equals(entry.getKey())) {
                        isFinish = entry.getValue();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created here, before the optional background color is applied. Color.parseColor throws
        // on an unknown string; that is caught, and the view keeps its default background.
        mReactRootView = new ReactRootView(this);
        try {
            String bgColor = getIntent().getStringExtra("bgColor");
            if (!TextUtils.isEmpty(bgColor)) {
                mReactRootView.setBackgroundColor(Color.parseColor(bgColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The component name must match the name the JS bundle registers, and the bundle becomes
        // that component's initial props.
        mReactInstanceManager  = getReactNativeHost().getReactInstanceManager();
        mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", bundle);
        setContentView(mReactRootView);
        // Setting the visibility value replaces the whole flag set, leaving only the light status
        // bar flag, which draws dark status icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registration lets rnEventBus receive pay and logout events. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        try {
            Log.i("dfdsfsdgfdgsddg", "===============>>>>>>>>>>>>>>>>1222");
            Log.i("dfdsfsdgfdgsddg", String.valueOf(this));
            // Any exception from SCApplication.add is swallowed, so activity creation finishes
            // either way.
            SCApplication.add(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Rebuilds the props for the new intent and mounts the JS app again, instead of sending an
        // event to the running app.
        super.onNewIntent(intent);
        // This bundle has fewer keys than the one in onCreate: it has no fullName or IM token
        // keys. paramsMap entries here do not update typepage or isFinish.
        Bundle bundle = new Bundle();
        // typepage comes only from the extra here and is put into the props below.
        typepage = intent.getStringExtra("typepage");
        if (intent.hasExtra("imGroupId")) {
            bundle.putString("imGroupId", intent.getStringExtra("imGroupId"));
        }
        if (intent.hasExtra("type")) {
            bundle.putString("type", intent.getStringExtra("type"));
        }
        if (intent.hasExtra("orderNo")) {
            bundle.putString("orderNo", intent.getStringExtra("orderNo"));
        }

        bundle.putString("typepage", typepage);
        bundle.putString("from", intent.getStringExtra("from"));
        bundle.putString("carId", intent.getStringExtra("carId"));
        // Each user field has its own null check, but the values match those in onCreate: numbers
        // become text, and null becomes "null".
        if (SCUserInfoConfig.getUserinfo() != null && SCUserInfoConfig.getUserinfo().getSessionId() != null) {
            bundle.putString("sessionId", SCUserInfoConfig.getUserinfo().getSessionId());
        }
        if (SCUserInfoConfig.getUserinfo() != null) {
            bundle.putString("userId", SCUserInfoConfig.getUserinfo().getUserId() + "");
        }
        if (SCUserInfoConfig.getUserinfo() != null) {
            bundle.putString("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId() + "");
        }
        if (SCUserInfoConfig.getUserinfo() != null) {
            bundle.putString("appmobile", SCUserInfoConfig.getUserinfo().getUsername() + "");
        }

        // Same rule as in onCreate: the stored domains are used only when both are present,
        // otherwise both constants are used.
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("BASE_URL_KEY")) || StringUtils.isEmpty(SPUtils.getInstance().getString("BASE_H5_KEY"))) {
            bundle.putString("apiDomain", SCAppConfig.BASE_URL);
            bundle.putString("webDomain", SCAppConfig.BASE_H5_URL);
        } else {
            bundle.putString("apiDomain", SPUtils.getInstance().getString("BASE_URL_KEY"));
            bundle.putString("webDomain", SPUtils.getInstance().getString("BASE_H5_KEY"));
        }

        try {
            // A bad paramsMap extra is ignored without a log, and the props built above are kept.
            Map<String, String> maps = (Map<String, String>) intent.getSerializableExtra("paramsMap");
            if (maps != null) {
                Set<Map.Entry<String, String>> entries = maps.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
        }
        // The old root view's app is unmounted before a new root view starts on the same instance
        // manager, so two copies of the component are never mounted from this activity.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        mReactRootView = new ReactRootView(this);
        mReactInstanceManager  = getReactNativeHost().getReactInstanceManager();
        mReactRootView.startReactApplication(mReactInstanceManager, "MyReactNativeApp", bundle);
        // Replacing the content view drops the old root view from the window.
        setContentView(mReactRootView);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when the JS side does not handle back. It calls
        // super.invokeDefaultOnBackPressed(), which runs the platform back handling without
        // handing the press to React again.
        super.invokeDefaultOnBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            // Tells React the host is paused, so JS timers and app-state listeners follow the
            // activity.
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // Passing this activity as the back handler lets React call invokeDefaultOnBackPressed
            // when JS does not consume a back press.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first means no pay or logout event reaches an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            // Unmounts the last root view, which is either the one from onCreate or the one from
            // the latest onNewIntent.
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to React first. If JS does not handle it, React calls
        // invokeDefaultOnBackPressed.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React's developer options and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When the back key is released, the activity finishes directly without passing
                // through React's back handling in onBackPressed, and then still calls
                // super.onKeyUp.
                finish();
                super.onBackPressed();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanning and car selection need only non-null data and do not check resultCode. They
        // depend on the result extra being present.
        if (requestCode == REQUEST_FRA_SCANNING && data != null) {
            // The scanner returns its text under "result". It is sent to JS as "vcode" in a
            // commonEvent with type "vinScan".
            String vinCode = data.getExtras().getString("result"); // 拿到扫描器返回的值
            if (!TextUtils.isEmpty(vinCode)) {
                try {
                    // A null React context returns from the whole method, which also skips the
                    // onActivityResult forwarding at its end. The same holds for the later
                    // branches that return.
                    ReactContext cxt = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (cxt == null) {
                        return;
                    }
                    /**
                     * 回调过程中使用了 WritableMap 不过并不是 HashMap
                     * 而是 RN 特定的容器
                     */
                    WritableMap params = Arguments.createMap();
                    params.putString("vcode", vinCode);
                    params.putString("type", "vinScan");
                    cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("commonEvent", params);
                } catch (Exception e) {
                }
            }
        } else if (requestCode == REQUEST_SELECT_CAR && data != null) {
            // The car arrives as a JSON string and is passed on unparsed, so JS has to parse "car"
            // itself.
            String carJson = data.getExtras().getString("carJson");
            if (!TextUtils.isEmpty(carJson)) {
                try {
                    ReactContext cxt = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (cxt == null) {
                        return;
                    }
                    WritableMap params = Arguments.createMap();
                    params.putString("car", carJson);
                    params.putString("type", "selectCar");
                    cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("commonEvent", params);
                } catch (Exception e) {

                }
            }

        } else if (requestCode == REQUEST_FOR_BRAND && data != null) {
            // All three selections are read as serialized ItemBean extras. brandFullName joins
            // their names with single spaces; for example, "A", "B" and "C" give "A B C".
            ItemBean brandBean = (ItemBean) data.getExtras().getSerializable("brand");
            ItemBean seriesBean = (ItemBean) data.getExtras().getSerializable("series");
            ItemBean speciesBean = (ItemBean) data.getExtras().getSerializable("species");
            long bid = brandBean.getId();
            String bname = brandBean.getName();
            long sid = seriesBean.getId();
            String sname = seriesBean.getName();
            long yid = speciesBean.getId();
            String yname = speciesBean.getName();
            String brandFullName = brandBean.getName() + " " + seriesBean.getName() + " " + speciesBean.getName();
            try {
                // The ids and names are packed into a JSONObject and then sent as one string under
                // "brandInfo", so JS receives text, not a nested map.
                JSONObject params = new JSONObject();
                params.put("brandId", bid);
                params.put("brandName", bname);
                params.put("seriesId", sid);
                params.put("seriesName", sname);
                params.put("speciesId", yid);
                params.put("speciesName", yname);
                params.put("brandFullName", brandFullName);
                ReactContext cxt = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (cxt == null) {
                    return;
                }
                WritableMap brandInfo = Arguments.createMap();
                brandInfo.putString("brandInfo", params.toString());
                brandInfo.putString("type", "selectBrands");
                cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("commonEvent", brandInfo);


            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (requestCode == REQUEST_SELECT_PHOTO) {
            // A photo pick counts only with RESULT_OK and a non-empty "select_result" list.
            // Otherwise no upload starts and JS gets no event.
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> tempPicList = data.getStringArrayListExtra("select_result");
                if (tempPicList != null && tempPicList.size() > 0) {
                    picList = tempPicList;
                    uploadFileType = 0;
                    // Starts the upload flow. The token response comes back to this activity, and
                    // onSuccess or onFail act only on messageId R.string.url_get_access.
                    SCApiManager.instance().getAccessAuth(this, this);
                }
            }
        } else if (requestCode == REQUEST_CAMARE && resultCode == Activity.RESULT_OK) {
            try {
                // The camera path is rebuilt from MediaUtil's directory and name, which assumes
                // the capture was written there. This runs only when the capture returned RESULT_OK.
                String path = MediaUtil.PHOTO_DIR.getPath() + "/" + MediaUtil.picName;
                // A capture always uploads exactly one image, and it replaces any earlier picList.
                picList = new ArrayList<String>();
                picList.add(path);
                uploadFileType = 0;
                SCApiManager.instance().getAccessAuth(this, this);
            } catch (Exception e) {

            }
        } else if (requestCode == REQUEST_SELECT_FILE && data != null) {
            // The picked Uri is turned into a file path by FileUtils.getPath. If that gives null,
            // onSuccess stops at its empty-path check, and JS receives no start or cancel event.
            Uri uri = data.getData();
            Log.e("uriPath=", uri.getPath());
            imFilePath = FileUtils.getPath(this, uri);
            Log.e("filePath=", "" + imFilePath);
            // Type 1 sends this file through the IM upload branch in onSuccess.
            uploadFileType = 1;
            SCApiManager.instance().getAccessAuth(this, this);
        } else if (requestCode == REQUEST_IM_SELECT_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> tempPicList = data.getStringArrayListExtra("select_result");
                if (tempPicList != null && tempPicList.size() > 0) {
                    picList = tempPicList;
                    // Only the first selected image is uploaded as the IM file. picList is also
                    // set, but the type 1 branch reads only imFilePath.
                    imFilePath = tempPicList.get(0);
                    uploadFileType = 1;
                    SCApiManager.instance().getAccessAuth(this, this);
                }
            }
        } else if (requestCode == REQUEST_SELECT_COMPANY) {
            // Company selection needs its extras. Without them the method returns, and React does
            // not get the result either.
            if (data == null || data.getExtras() == null) {
                return;
            }
            @SuppressWarnings("unchecked")
            List<SCUnionMemberResponse> memberList = (List<SCUnionMemberResponse>) data.getExtras().getSerializable("members");
            if (memberList != null && memberList.size() > 0) {
                ReactContext cxt = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (cxt == null) {
                    return;
                }

                // Only the first member is sent to JS, with merchantId turned into text. JS tells
                // it apart by type "selectCompanyResult".
                SCUnionMemberResponse member = memberList.get(0);
                WritableMap params = Arguments.createMap();
                params.putString("merchantId", member.getMerchantId() + "");
                params.putString("phone", member.getPhone());
                params.putString("owner", member.getOwner());
                params.putString("merchantName", member.getMerchatNameAll());
                params.putString("type", "selectCompanyResult");
                cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("commonEvent", params);
            }
        }
        // Hands every result that reached this point to React, so JS modules that started their
        // own activities also get their results.
        mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread. The order string doubles as a command: "loginOut" closes this
     * screen, and any other value, including null, is treated as an order to pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rnEventBus(RNAlipayEventBus rnAlipayEventBus) {
        if (rnAlipayEventBus == null) {
            return;
        }
        if ("loginOut".equals(rnAlipayEventBus.getOrderString())) {
            finish();
            return;
        }
        payByAli(rnAlipayEventBus.getOrderString());
    }

    private void payByAli(final String orderString) {
        // payV2 blocks until the pay flow ends, so it runs on a new thread and its result is
        // posted back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyReactActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                // Tagged with SDK_PAY_FLAG so the switch in mHandler processes it. The result Map
                // travels in obj.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * rn处理拍照或者选择图片后传递过来的文件
     * 获取令牌成功，可继续图片上传流程了
     */
    @Override
    public void onSuccess(int messageId, BaseResponseModel obj) {
        // The token response carries temporary credentials (key id, secret and security token),
        // which are passed to the uploader in every branch.
        if (messageId == R.string.url_get_access) {
            SCAccessAuthResponse response = (SCAccessAuthResponse) obj.getData();
            // Type 0 uploads every path in picList. On success, each object key is prefixed with a
            // fixed image host and collected under "picUrls".
            if (uploadFileType == 0) {
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> successlist) {
                        if (successlist != null) {
                            JSONArray urlsArray = new JSONArray();
                            for (PutObjectRequest s : successlist) {
                                urlsArray.put("https://img.carshare.example/" + s.getObjectKey());
                            }
                            JSONObject params = new JSONObject();
                            try {
                                params.put("picUrls", urlsArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                            if (cxt == null) {
                                return;
                            }
                            // The payload is the JSON text, for example {"picUrls":[...]}, not a
                            // map, so JS must parse it.
                            cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadSuccess", params.toString());
                        }
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> faillist) {
                        // On failure the user gets a toast and JS gets "uploadCancel" with no
                        // details about which images failed.
                        ToastShowUtils.showFailedToast("图片上传失败");
                        ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                        if (cxt == null) {
                            return;
                        }
                        cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadCancel", null);
                    }
                };
                MultiImagesUploadManager uploadManager = new MultiImagesUploadManager();

                uploadManager.startUpload(picList, callback, response.getAccessKeyId(), //
                        response.getAccessKeySecret(), response.getSecurityToken(), SCAppConfig.OSS_LICENSE);
            } else if (uploadFileType == 1) {
                // An empty or null path ends here before the loading view appears, so JS gets
                // neither a start event nor a cancel event.
                if (TextUtils.isEmpty(imFilePath)) {
                    return;
                }
                // The loading view is closed on success, on failure, and when no React context
                // exists before the upload starts.
                final DefaultLoadingView loadingView = new DefaultLoadingView(this);
                loadingView.loadStart(10086);

                Log.e("imFilePath", "" + imFilePath);
                String imFileType = "";
                int ossPath = 0;
                // The extension is the text after the last ".", for example "/storage/IMG_1.jpg"
                // gives "jpg". A path with no dot yields the whole path, which goes to
                // OSS_IM_FILE. Only a path made entirely of dots splits into an empty array.
                String[] fileNames = imFilePath.split("\\.");
                if (fileNames.length > 0) {
                    imFileType = fileNames[fileNames.length - 1];
                    // The comparisons are case-sensitive, so "JPG" or "MP4" is treated as an
                    // ordinary file. Images and mp4 share OSS_IM_MEDIA, and mp3 uses OSS_IM_SOUND.
                    if ("jpg".equals(imFileType) || "png".equals(imFileType) || "jpeg".equals(imFileType) || "webp".equals(imFileType)) {//图片
                        ossPath = SCAppConfig.OSS_IM_MEDIA;
                    } else if ("mp4".equals(imFileType)) {//视频
                        ossPath = SCAppConfig.OSS_IM_MEDIA;
                    } else if ("mp3".equals(imFileType)) {//音频
                        ossPath = SCAppConfig.OSS_IM_SOUND;
                    } else {//普通文件
                        ossPath = SCAppConfig.OSS_IM_FILE;
                    }


                } else {
                    Log.e("imFilePath", "获取后缀名失败");
                }
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> successlist) {
                        if (loadingView != null) {
                            loadingView.loadFinish();
                        }
                        if (successlist != null) {


                            // The file name is the text after the last "/", for example
                            // "/storage/IMG_1.jpg" gives "IMG_1.jpg". fileOssPath stays empty if
                            // the success list has no entries.
                            String[] filePaths = imFilePath.split("\\/");
                            String fileName = filePaths[filePaths.length - 1];
                            String fileOssPath = "";
                            if (successlist.size() > 0) {
                                fileOssPath = "https://im.carshare.example/" + successlist.get(0).getObjectKey();
                            }
                            Log.e("fileName", "" + fileName);
                            Log.e("fileOssPath", "" + fileOssPath);

                            ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                            if (cxt == null) {
                                return;
                            }
                            WritableMap params = Arguments.createMap();
                            params.putString("fileName", fileName);
                            params.putString("fileOssPath", fileOssPath);
                            // Sends a map with fileName and fileOssPath. Type 2 uses the same
                            // event name but sends an IMFileUploadResult object instead.
                            cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadIMSuccess", params);
                        }
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> faillist) {
                        ToastShowUtils.showFailedToast("文件上传失败");
                        if (loadingView != null) {
                            loadingView.loadFinish();
                        }
                        ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                        if (cxt == null) {
                            return;
                        }
                        cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadIMCancel", null);
                    }
                };
                // The context is checked before the upload starts. Without it the upload never
                // begins, so no callback can try to emit into a missing context.
                ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                if (cxt == null) {
                    loadingView.loadFinish();
                    return;
                }
                // "uploadIMStart" is sent before the upload starts, so JS always sees start before
                // the success or cancel event.
                cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadIMStart", null);
                MultiImagesUploadManager uploadManager = new MultiImagesUploadManager();
                uploadManager.startUploadIMFile(imFilePath, callback, response.getAccessKeyId(), //
                        response.getAccessKeySecret(), response.getSecurityToken(), ossPath, imFileType);
            } else if (uploadFileType == 2) {
                // Type 2 shows no loading view and sends no start event. Unlike type 1, it uses
                // OSS_IM_MEDIA whatever the extension is.
                MultiImagesUploadManager.MultiImagesUploadCallback callback = new MultiImagesUploadManager.MultiImagesUploadCallback() {
                    @Override
                    public void onSuccess(List<PutObjectRequest> successlist) {
                        if (successlist != null) {
                            String[] filePaths = imFilePath.split("\\/");
                            String fileName = filePaths[filePaths.length - 1];
                            String fileOssPath = "";
                            if (successlist.size() > 0) {
                                fileOssPath = "https://im.carshare.example/" + successlist.get(0).getObjectKey();
                            }
                            Log.e("fileName", "" + fileName);
                            Log.e("fileOssPath", "" + fileOssPath);
                            ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                            if (cxt == null) {
                                return;
                            }
                            IMFileUploadResult result = new IMFileUploadResult(fileName, fileOssPath);
                            cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadIMSuccess", result);
                        }
                    }

                    @Override
                    public void onFailure(List<PutObjectRequest> faillist) {
                        ToastShowUtils.showFailedToast("图片上传失败");
                        ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                        if (cxt == null) {
                            return;
                        }
                        cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("uploadIMCancel", null);
                    }
                };

                // The extension is still taken from the path and passed to the uploader, even
                // though it does not affect the storage folder here.
                String[] fileNames = imFilePath.split("\\.");
                if (fileNames.length > 0) {
                    String imFileType = fileNames[fileNames.length - 1];
                    int ossPath = SCAppConfig.OSS_IM_MEDIA;
                    MultiImagesUploadManager uploadManager = new MultiImagesUploadManager();
                    uploadManager.startUploadIMFile(imFilePath, callback, response.getAccessKeyId(), //
                            response.getAccessKeySecret(), response.getSecurityToken(), ossPath, imFileType);
                } else {
                    Log.e("imFilePath", "获取后缀名失败");
                }
            }
        }
    }

    @Override
    public void onFail(int messageId, String statusCode, String error) {
        // A failed token request means no upload starts. Type 0 reports "uploadCancel", and types
        // 1 and 2 report "uploadIMCancel". Other messageIds are ignored.
        if (messageId == R.string.url_get_access) {
            ReactContext cxt = SCApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (cxt == null) {
                return;
            }
            cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(uploadFileType == 0 ? "uploadCancel" : "uploadIMCancel", null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sends the new Configuration through sendBroadcast with the action
        // "onConfigurationChanged", not through LocalBroadcastManager. Listeners must register for
        // that action to receive it.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        this.sendBroadcast(intent);
    }

    /**
     * Supplies this activity as the RequestLifecycleContext for requests that pass it in, such as
     * the getAccessAuth calls.
     */
    @Override
    public Activity getCurrContext() {
        return this;
    }


}
