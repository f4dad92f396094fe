package com.evnotro.htfapp.face;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the face check (such as "quality_save", the chosen quality level), kept in
 * SharedPreferences.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "face_settings";
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesUtil(Context context) {
        // The application context is used, so holding this object keeps no Activity alive.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value of key, read with the type of defaultObject (String, Integer, Boolean,
     * Float or Long); defaultObject when nothing is stored under key.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        // The default's class picks the getter. A value stored under key with another type makes
        // that getter throw ClassCastException.
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of another type, is returned without reading anything.
        return defaultObject;
    }
}
