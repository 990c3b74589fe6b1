/*
 * One shared instance whose getInt and save read and write ints in the private "sp_data"
 * preferences file.
 */
package com.fendevan.androidqqpeng.shell.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendevan.androidqqpeng.shell.MainActivity;

/**
 * App-wide int preferences, kept in one file through MainActivity.appContex.
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The file is fetched on each call through MainActivity.appContex, so it only works once
     * MainActivity.onCreate has set that field.
     */
    private SharedPreferences preferences() {
        return MainActivity.appContex.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void save(String key, int value) {
        // apply writes to disk in the background; a getInt right after still sees the new value
        // through the in-memory preferences.
        preferences().edit().putInt(key, value).apply();
    }
}
