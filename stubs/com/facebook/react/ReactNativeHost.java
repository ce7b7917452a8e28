package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): holds the app's single
 * ReactInstanceManager, made on first use from the settings a subclass gives.
 */
public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = createReactInstanceManager();
        }
        return mReactInstanceManager;
    }

    public boolean hasInstance() {
        return mReactInstanceManager != null;
    }

    /**
     * React Native's host first asks getJSBundleFile() and prefers that file over the asset name;
     * this stub has no such step.
     */
    protected ReactInstanceManager createReactInstanceManager() {
        return ReactInstanceManager.builder()
                .setApplication(mApplication)
                .setJSMainModulePath(getJSMainModuleName())
                .setBundleAssetName(getBundleAssetName())
                .setUseDeveloperSupport(getUseDeveloperSupport())
                .addPackages(getPackages())
                .build();
    }

    protected final Application getApplication() {
        return mApplication;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
