/*
 * Wraps one private SharedPreferences file with typed getters and setters, and stores whole
 * objects as JSON through Gson, keyed by the full name of their class.
 */
package com.fenrolia.sc;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's preferences (file "sc_config"): plain values by key, and whole models stored as JSON
 * under their class name (setConfig / getConfig / remove(Class.getName())).
 */
public class SCPreferenceConfig {

    private static final String PREFERENCE_NAME = "sc_config";

    private final SharedPreferences preferences;
    /**
     * One Gson instance serves both directions, so getConfig reads back what setConfig writes with
     * the same field mapping.
     */
    private final Gson gson = new Gson();

    public SCPreferenceConfig(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存对象，key 为类的全名
     */
    public void setConfig(Object object) {
        if (object == null) {
            return;
        }
        // Keyed by the runtime class, so each class has one slot and a new object of it overwrites
        // the old one. A null object is ignored, so clearing a slot needs remove(clazz.getName()).
        preferences.edit().putString(object.getClass().getName(), gson.toJson(object)).apply();
    }

    /**
     * 读取 setConfig 保存的对象，没有时为 null
     */
    public <T> T getConfig(Class<T> clazz) {
        String json = preferences.getString(clazz.getName(), null);
        if (json == null) {
            return null;
        }
        // The class passed must be the one that was saved, since its name is the key. An object of
        // a subclass saved through setConfig sits under the subclass's name.
        return gson.fromJson(json, clazz);
    }

    public void remove(String key) {
        // apply updates the in-memory values at once and writes the file in the background, as
        // every setter here does.
        preferences.edit().remove(key).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
