package com.facebook.react.bridge;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): makes the maps native code hands to
 * JS.
 */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
