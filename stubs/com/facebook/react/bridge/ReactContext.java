package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native (com.facebook.react, not rebuilt): the context of a running React
 * instance. There is no JS runtime here, so the device events native code emits to JS are kept,
 * in order, as (event name, data) pairs.
 */
public class ReactContext extends ContextWrapper {

    private final List<Pair<String, Object>> emittedEvents = new ArrayList<>();

    private final DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter =
            new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                @Override
                public void emit(String eventName, Object data) {
                    emittedEvents.add(new Pair<>(eventName, data));
                }
            };

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Only the device event emitter exists here.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast(deviceEventEmitter);
        }
        throw new IllegalArgumentException("JS module not available: " + jsInterface.getName());
    }

    public List<Pair<String, Object>> getEmittedEvents() {
        return emittedEvents;
    }
}
