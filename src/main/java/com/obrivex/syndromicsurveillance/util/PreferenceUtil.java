package com.obrivex.syndromicsurveillance.util;

import android.content.SharedPreferences;

import com.obrivex.syndromicsurveillance.MyApplication;

/**
 * SharedPreference操作工具
 *
 */
public class PreferenceUtil {

    private static SharedPreferences mPreference;

    /**
     * 保存的服务器地址KEY
     */
    public static final String SERVER_IP = "SERVER_IP";


    /**
     * 服务器端口号key
     */
    public static final String SERVER_PORT = "SERVER_PORT";

    /**
     * 单位唯一标识key
     */
    public static final String UNIT_CODE = "UNIT_CODE";

    /**
     * 用户账号key
     */
    public static final String USER_ACCOUNT = "USER_ACCOUNT";

    /**
     * 用户密码key
     */
    public static final String USER_PASS = "USER_PASS";

    /**
     * 是否记住密码key
     */
    public static final String REMEMBER_PASS = "REMEMBER_PASS";

    /**
     * 登录时间
     */
    public static final String LOGIN_TIME = "LOGIN_TIME";

    /**
     * 获取SharedPreference
     *
     * @return SharedPreferences
     */
    private static SharedPreferences getPreference() {

        if (mPreference == null && MyApplication.instance != null) {
            mPreference = MyApplication.instance.getSharedPreferences("configs",
                    android.content.Context.MODE_PRIVATE);
        }

        return mPreference;
    }

    /**
     * 存入int值
     *
     * @param key   键
     * @param value 值
     */
    public static void putInt(String key, int value) {
        if (getPreference() != null) {
            SharedPreferences.Editor editor = getPreference().edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * 存入String值
     *
     * @param key   键
     * @param value 值
     */
    public static void putString(String key, String value) {
        if (getPreference() != null) {
            SharedPreferences.Editor editor = getPreference().edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * 存入Boolean值
     *
     * @param key   键
     * @param value 值
     */
    public static void putBoolean(String key, boolean value) {
        if (getPreference() != null) {
            SharedPreferences.Editor editor = getPreference().edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * 存入float值
     *
     * @param key   键
     * @param value 值
     */
    public static void putFloat(String key, float value) {
        if (getPreference() != null) {
            SharedPreferences.Editor editor = getPreference().edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    /**
     * 存入long值
     *
     * @param key   键
     * @param value 值
     */
    public static void putLong(String key, long value) {
        if (getPreference() != null) {
            SharedPreferences.Editor editor = getPreference().edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    /**
     * 获取int值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return int值
     */
    public static int getInt(String key, int defaultValue) {

        if (getPreference() != null) {
            return getPreference().getInt(key, defaultValue);

        } else {
            return defaultValue;
        }

    }

    /**
     * 获取String值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return String值
     */
    public static String getString(String key, String defaultValue) {

        if (getPreference() != null) {
            return getPreference().getString(key, defaultValue);
        } else {
            return defaultValue;
        }

    }

    /**
     * 获取float值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return float值
     */
    public static float getFloat(String key, float defaultValue) {

        if (getPreference() != null) {
            return getPreference().getFloat(key, defaultValue);
        } else {
            return defaultValue;
        }

    }

    /**
     * 获取boolean值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return Boolean值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {

        if (getPreference() != null) {
            return getPreference().getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }

    }

    /**
     * 获取long值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return long值
     */
    public static long getLong(String key, long defaultValue) {

        if (getPreference() != null) {
            return getPreference().getLong(key, defaultValue);
        } else {
            return defaultValue;
        }

    }

    /**
     * 移除某一个KEY
     *
     * @param key 键
     */
    public static void removeKey(String key) {
        if (getPreference() != null) {
            getPreference().edit().remove(key).commit();
        }
    }
}
