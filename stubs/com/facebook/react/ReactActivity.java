package com.facebook.react;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): an activity that shows the JS
 * component getMainComponentName() names, on the host of the ReactApplication. A subclass that
 * names none sets up its own ReactRootView.
 */
public abstract class ReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainComponentName = getMainComponentName();
        if (mainComponentName != null) {
            ReactRootView rootView = new ReactRootView(this);
            rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mainComponentName, null);
            setContentView(rootView);
        }
    }

    protected String getMainComponentName() {
        return null;
    }

    protected final ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
