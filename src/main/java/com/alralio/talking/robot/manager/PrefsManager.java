/*
 * Wraps the default shared preferences of a context in a lazily created singleton, so any class
 * can store and read simple values by key. init must run before put or get, because both use the
 * preferences it fetches. The runtime type of the value or default picks which typed call is made.
 */
package com.alralio.talking.robot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {
    private static PrefsManager instance;
    private SharedPreferences prefs = null;

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public void init(Context mContext) {
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }


    /**
     * Stores the value under the key and commits synchronously. A value that is not a Boolean,
     * Integer, Float, Long or String, including null, writes nothing, but the commit still runs.
     */
    public void put(String key, Object val) {
        SharedPreferences.Editor editor = prefs.edit();
        if (val instanceof Boolean) {
            editor.putBoolean(key, (Boolean) val);
        } else if (val instanceof Integer) {
            editor.putInt(key, (Integer) val);
        } else if (val instanceof Float) {
            editor.putFloat(key, (Float) val);
        } else if (val instanceof Long) {
            editor.putLong(key, (Long) val);
        } else if (val instanceof String) {
            editor.putString(key, (String) val);
        }
        editor.commit();
    }

    /**
     * The default's type picks the getter, so get("vediocount", 0) reads an int and returns an
     * Integer. A null or other-typed default is returned as is, without reading the preferences.
     */
    public Object get(String key, Object def){
        Object val = def;
        if (def instanceof Boolean) {
            val = prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            val = prefs.getInt(key, (Integer) def);
        }else if (def instanceof Float) {
            val = prefs.getFloat(key, (Float) def);
        }else if (def instanceof Long) {
            val = prefs.getLong(key, (Long) def);
        } else if (def instanceof String) {
            val = prefs.getString(key, (String) def);
        }
        return val;
    }
}
