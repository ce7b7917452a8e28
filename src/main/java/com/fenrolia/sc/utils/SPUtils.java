/*
 * Wraps one private SharedPreferences file behind a lazily created singleton built from the
 * application object, with typed put and get methods. Each put commits its edit with apply, which
 * updates the in-memory values at once and writes to disk in the background, so a get right after
 * a put already sees the new value.
 */
package com.fenrolia.sc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrolia.sc.SCApplication;

/**
 * SharedPreferences 工具类，键见 SPConfig。所有值存在 "sc_sp" 文件中。
 */
public class SPUtils {
    private static final String SP_NAME = "sc_sp";
    private static SPUtils instance;
    private SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils(SCApplication.getApplication());
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * Returns "" for a key that was never stored.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * Returns false for a key that was never stored.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public long getLong(String key) {
        // Returns 0 for a key that was never stored.
        return sp.getLong(key, 0L);
    }
}
