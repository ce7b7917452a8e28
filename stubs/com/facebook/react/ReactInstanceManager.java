package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt). The JS engine and the bundle are not
 * here, so no JS runs: the first ReactRootView started makes the ReactContext (on the main thread,
 * after the start call returns, as the real one arrives later from its loader), and from then on
 * getCurrentReactContext() gives it and it keeps the events native code emits. A back press is
 * offered to JS as "hardwareBackPress" and, with no JS to handle it, goes to the default handler.
 */
public class ReactInstanceManager {

    private final Application mApplication;
    private final String mJSMainModulePath;
    private final String mBundleAssetName;
    private final boolean mUseDeveloperSupport;
    private final List<ReactPackage> mPackages;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile ReactContext mCurrentReactContext;
    private boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(Application application, String jsMainModulePath, String bundleAssetName,
                         boolean useDeveloperSupport, List<ReactPackage> packages) {
        mApplication = application;
        mJSMainModulePath = jsMainModulePath;
        mBundleAssetName = bundleAssetName;
        mUseDeveloperSupport = useDeveloperSupport;
        mPackages = new ArrayList<>(packages);
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public void createReactContextInBackground() {
        if (mHasStartedCreatingInitialContext) {
            return;
        }
        mHasStartedCreatingInitialContext = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCurrentReactContext = new ReactApplicationContext(mApplication);
            }
        });
    }

    /**
     * Null until the context has been made.
     */
    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mDefaultBackButtonImpl = null;
        }
    }

    public void onBackPressed() {
        ReactContext reactContext = mCurrentReactContext;
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hardwareBackPress", null);
        }
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /**
     * The developer menu needs the packager server, which is not here; nothing is shown.
     */
    public void showDevOptionsDialog() {
    }

    /**
     * Results go to native modules' listeners; no native module runs here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }

    public String getJSMainModulePath() {
        return mJSMainModulePath;
    }

    public String getBundleAssetName() {
        return mBundleAssetName;
    }

    public boolean getUseDeveloperSupport() {
        return mUseDeveloperSupport;
    }
}
