package com.facebook.react;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): a package of native modules and
 * views that a ReactNativeHost lists. No JS runtime runs here, so none of them is ever created.
 */
public interface ReactPackage {
}
