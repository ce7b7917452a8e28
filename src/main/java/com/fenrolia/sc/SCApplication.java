/*
 * Startup runs in a fixed order in onCreate. The singleton is stored first. Then come the
 * preferences and the activity stack, lifecycle callbacks that keep that stack in step with
 * created and destroyed activities, the HTTP and download managers, OkHttp and Fresco, and the
 * city lists. The third-party SDKs start in onCreate only when the accepted flag is already
 * stored; otherwise they start only when initSDKS is called. initWWX reads the static
 * weworkSchema, so callers must fill the WeWork fields before calling it.
 */
package com.fenrolia.sc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.byb.lazynetlibrary.net.http.HttpRequestManager;
import com.byb.lazynetlibrary.net.http.download.DownloadManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.fenrolia.sc.config.SCAppConfig;
import com.fenrolia.sc.model.SCAreaModel;
import com.fenrolia.sc.model.SCCityModel;
import com.fenrolia.sc.model.SCMerchantDetailModel;
import com.fenrolia.sc.model.SCProvinceModel;
import com.fenrolia.sc.model.SCUserInfoResponse;
import com.fenrolia.sc.utils.GetJsonDataUtil;
import com.fenrolia.sc.utils.SCProvinceJsonUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: holds the shared managers (preferences, activity stack, HTTP, download), the
 * logged-in user and merchant in memory, the province/city/area lists of city.json, the OSS STS
 * credentials and the WeWork settings, and starts the SDKs once the user has accepted the
 * privacy policy (pref "showPrivacyPolicy").
 */
public class SCApplication extends Application implements ReactApplication {

    /**
     * Assigned at the start of onCreate. Until then getApplication, getInstance, add and the
     * SCAppConfig preference helpers have no instance to work on.
     */
    public static SCApplication mInstance;

    // OSS 的 STS 凭证，来自 getAccessAuth 的返回
    public static String accessKeyId;
    /**
     * getOssClient does not read these fields: its parameters of the same names shadow them, so
     * callers pass the values in.
     */
    public static String accessKeySecret;
    public static String securityToken;

    /**
     * city.json 的省、市、区，三个列表按下标对应：cityModels.get(p) 为第 p 个省的市，
     * areaModels.get(p).get(c) 为该市的区
     */
    public static List<SCProvinceModel> provinceModels = new ArrayList<>();
    /**
     * initJsonData replaces these three lists with new ones instead of filling them, so a
     * reference taken before it runs still points at the empty initial list.
     */
    public static List<List<SCCityModel>> cityModels = new ArrayList<>();
    public static List<ArrayList<ArrayList<SCAreaModel>>> areaModels = new ArrayList<>();

    // 企业微信，来自商家配置（url_merchant_config_get），initWWX 读取
    public static String weworkCorpId;
    public static String weworkAgentId;
    /**
     * Must be set before initWWX, which passes this value to registerApp.
     */
    public static String weworkSchema;

    /**
     * 企业微信分享，initWWX 之前为 null
     */
    public IWWAPI iwwapi;

    /**
     * These four are null until onCreate builds them, so the getters below return null if called
     * earlier.
     */
    private SCPreferenceConfig preferenceConfig;
    private SCActivityStackManager activityStackManager;
    private HttpRequestManager httpDataManager;
    private DownloadManager downloadManager;

    /**
     * Held only in memory here: nothing in this class stores the user or the merchant, and both
     * stay null until their setters run.
     */
    private SCUserInfoResponse userinfoModel;
    private SCMerchantDetailModel companyInfoModel;

    /**
     * The React Native pages (MyReactActivity, the workbench tab) share this host.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new MainReactPackage());
        }
    };

    public static SCApplication getApplication() {
        return mInstance;
    }

    public static SCApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code reached from the steps below can already call
        // getApplication.
        mInstance = this;
        preferenceConfig = new SCPreferenceConfig(this);
        activityStackManager = new SCActivityStackManager();
        // Registered before any activity is created, so the stack holds every activity from the
        // first one. Because pushActivity skips duplicates, a later add() for the same activity
        // changes nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStackManager.pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStackManager.popActivity(activity);
            }
        });
        httpDataManager = new HttpRequestManager(this);
        downloadManager = new DownloadManager(this);
        OkHttpUtils.init(this);
        Fresco.initialize(this);
        // Runs on every start, whether or not the policy has been accepted, on the main thread as
        // part of onCreate.
        initJsonData();
        // Once accepted, the privacy policy is not asked again and the SDKs start with the app.
        if (preferenceConfig.getBoolean("showPrivacyPolicy", false)) {
            initSDKS();
        }
    }

    /**
     * 同意隐私政策后启动的 SDK：高德隐私合规、一键登录、极光推送
     */
    public void initSDKS() {
        // The location and search SDKs each keep their own privacy flags, so both are told that
        // the policy was shown and accepted.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        // Logging is turned off before the one-click login helper is initialised and registered.
        // register receives null, so no callback is passed.
        OneLoginHelper.with().setLogEnable(false).init(this, "YOUR_ONELOGIN_APP_ID").register(null);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * 企业微信：用商家配置的 weworkSchema 注册
     */
    public void initWWX() {
        // Each call makes a new API object and replaces the earlier one in iwwapi.
        iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp(weworkSchema);
    }

    /**
     * 读取 assets 的 city.json，填入省、市、区三个列表
     */
    private void initJsonData() {
        // Loads city.json as text and parses it into provinces, each carrying its cities and their
        // areas.
        String json = new GetJsonDataUtil().getJson(this, "city.json");
        List<SCProvinceModel> provinces = SCProvinceJsonUtils.parseData(json);
        List<List<SCCityModel>> cities = new ArrayList<>();
        List<ArrayList<ArrayList<SCAreaModel>>> areas = new ArrayList<>();
        for (SCProvinceModel province : provinces) {
            // A province without cities gets an empty list so that index p still lines up in all
            // three lists. For example, a third province with no cities gives an empty entry at
            // index 2 in both cityModels and areaModels.
            List<SCCityModel> provinceCities = province.getSubAreas() == null
                    ? new ArrayList<SCCityModel>() : province.getSubAreas();
            ArrayList<ArrayList<SCAreaModel>> provinceAreas = new ArrayList<>();
            for (SCCityModel city : provinceCities) {
                // Each city's areas are copied into a new ArrayList to fit the list type of
                // areaModels. A city without areas gets an empty list, which keeps the city index
                // c aligned.
                provinceAreas.add(city.getSubAreas() == null
                        ? new ArrayList<SCAreaModel>() : new ArrayList<>(city.getSubAreas()));
            }
            cities.add(provinceCities);
            areas.add(provinceAreas);
        }
        // The statics are assigned only after the whole structure is built, so the three lists are
        // swapped together.
        provinceModels = provinces;
        cityModels = cities;
        areaModels = areas;
    }

    /**
     * STS 凭证的 OSS 客户端，endpoint 为 SCAppConfig.OSS_ENDPOINT
     */
    public OSS getOssClient(String accessKeyId, String accessKeySecret, String securityToken) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Fifteen-second connection and socket timeouts, at most five concurrent requests, and two
        // retries after an error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // an endpoint that is not an aliyuncs host (IP, localhost) gets no bucket in its host name: send it as Host
        String host = android.net.Uri.parse(SCAppConfig.OSS_ENDPOINT).getHost();
        if (host != null && !host.endsWith("aliyuncs.com")) conf.setIpWithHeader(host);
        // A new client is built on every call and nothing here caches it.
        return new OSSClient(getApplicationContext(), SCAppConfig.OSS_ENDPOINT, credentialProvider, conf);
    }

    /**
     * 加入 Activity 栈（已在栈中时不再加入）
     */
    public static void add(Activity activity) {
        // Static shortcut to the stack manager. It goes through mInstance, so it needs onCreate to
        // have run.
        mInstance.activityStackManager.pushActivity(activity);
    }

    public Activity getTopActivity() {
        return activityStackManager.topActivity();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public SCPreferenceConfig getPreferenceConfig() {
        return preferenceConfig;
    }

    public SCActivityStackManager getActivityStackManager() {
        return activityStackManager;
    }

    public HttpRequestManager getHttpDataManager() {
        return httpDataManager;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public SCUserInfoResponse getUserinfoModel() {
        return userinfoModel;
    }

    public void setUserinfoModel(SCUserInfoResponse userinfoModel) {
        this.userinfoModel = userinfoModel;
    }

    public SCMerchantDetailModel getCompanyInfo() {
        return companyInfoModel;
    }

    public void setCompanyInfoModel(SCMerchantDetailModel companyInfoModel) {
        this.companyInfoModel = companyInfoModel;
    }
}
