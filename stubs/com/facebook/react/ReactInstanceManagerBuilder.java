package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): collects the settings of a
 * ReactInstanceManager.
 */
public class ReactInstanceManagerBuilder {

    private Application mApplication;
    private String mJSMainModulePath;
    private String mBundleAssetName;
    private boolean mUseDeveloperSupport;
    private final List<ReactPackage> mPackages = new ArrayList<>();

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        mJSMainModulePath = jsMainModulePath;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        mBundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        mUseDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        mPackages.add(reactPackage);
        return this;
    }

    public ReactInstanceManagerBuilder addPackages(List<ReactPackage> reactPackages) {
        mPackages.addAll(reactPackages);
        return this;
    }

    /**
     * Only a missing application is checked here. React Native's builder also rejects a build that
     * gives no JS bundle source and no main module path.
     */
    public ReactInstanceManager build() {
        if (mApplication == null) {
            throw new IllegalStateException("Application property has not been set with this builder");
        }
        return new ReactInstanceManager(mApplication, mJSMainModulePath, mBundleAssetName,
                mUseDeveloperSupport, mPackages);
    }
}
