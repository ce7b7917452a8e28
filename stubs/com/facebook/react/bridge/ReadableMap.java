package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): a map handed across the bridge.
 */
public interface ReadableMap {

    boolean hasKey(String name);

    String getString(String name);

    HashMap<String, Object> toHashMap();
}
