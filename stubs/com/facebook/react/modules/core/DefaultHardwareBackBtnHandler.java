package com.facebook.react.modules.core;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): what native code does with a back
 * press that the JS side did not handle.
 */
public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
