package com.facebook.react.bridge;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): a map native code fills for JS.
 */
public interface WritableMap extends ReadableMap {

    void putString(String key, String value);
}
