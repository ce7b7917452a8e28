package com.facebook.react.modules.core;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): holds the JS module interface that
 * native code emits device events through (ReactContext.getJSModule).
 */
public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {

        void emit(String eventName, Object data);
    }
}
