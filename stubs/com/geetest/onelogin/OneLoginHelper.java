package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Geetest OneLogin SDK (com.geetest.onelogin, not served). One-tap login needs the
 * carrier's network to fetch a pre-token; there is none here, so the pre-token is never valid and
 * a token request answers with the SDK's "no valid pre-token" error (-20102). The app then falls
 * back to its SMS login. The authorization page is never opened.
 */
public class OneLoginHelper {

    /**
     * 没有调用预取号接口或者预取号还没完成就调用了取号接口
     */
    public static final String ERROR_PRE_TOKEN_INVALID = "-20102";

    private static final OneLoginHelper instance = new OneLoginHelper();

    private final Map<String, AuthRegisterViewConfig> registerViewConfigs = new LinkedHashMap<>();
    private Context context;
    private String appId;
    private boolean logEnable;
    private int timeout;
    private OneLoginThemeConfig themeConfig;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return instance;
    }

    public OneLoginHelper setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        return this;
    }

    /**
     * Starts the pre-token fetch, which cannot reach a carrier here. A null appId keeps the one
     * given to init.
     */
    public void register(String appId) {
        register(appId, 8000);
    }

    public void register(String appId, int timeout) {
        if (appId != null) {
            this.appId = appId;
        }
        this.timeout = timeout;
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    public void addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViewConfigs.put(id, config);
    }

    /**
     * Answers on the main thread, after this call has returned, with status 500 and errorCode
     * -20102, as the SDK does without a valid pre-token.
     */
    public void requestToken(OneLoginThemeConfig config, final AbstractOneLoginListener listener) {
        this.themeConfig = config;
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", ERROR_PRE_TOKEN_INVALID);
            result.put("msg", "pre-token is invalid");
            result.put("app_id", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    /**
     * No authorization page is shown, so there is no loading view to stop.
     */
    public void stopLoading() {
    }

    /**
     * No authorization page is shown, so there is nothing to close.
     */
    public void dismissAuthActivity() {
    }

    public String getAppId() {
        return appId;
    }

    public OneLoginThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public Map<String, AuthRegisterViewConfig> getRegisterViewConfigs() {
        return registerViewConfigs;
    }
}
