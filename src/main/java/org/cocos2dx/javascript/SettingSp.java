/*
 * Thin reader over the SharedPreferences file named setting, opened afresh from
 * AppActivity.getContext() on every read.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的配置（SharedPreferences），键不存在时返回给定的默认值
 */
public class SettingSp {
    private static final String NAME = "setting";
    private static SettingSp instance;

    public static SettingSp getInstance() {
        if (instance == null) {
            instance = new SettingSp();
        }
        return instance;
    }

    /**
     * Needs an activity to exist; AppActivityTest shows getContext returning the started activity.
     */
    private SharedPreferences getSp() {
        return AppActivity.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public String getStringValue(String key, String defValue) {
        return getSp().getString(key, defValue);
    }
}
