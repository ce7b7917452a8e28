package com.facebook.react;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): the Application that owns the
 * ReactNativeHost; ReactActivity finds the host through it.
 */
public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
