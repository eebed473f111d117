/*
 * Reads and writes key-value settings in one private SharedPreferences file, obtained from the
 * Application instance on every call. Dedicated getters and setters cover the profile string and
 * two exclusion-list strings, while generic typed methods serve any other key, such as
 * FileHelper's root path. Every write uses commit, which writes to disk synchronously on the
 * calling thread.
 */
package com.belvilor.android.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.belvilor.android.framework.Application;

/**
 * 保存和获取配置信息
 */
public class PrefsUtil {
	/**
	 * Every read and write here uses this file name; changing it leaves values saved under the old
	 * name unread.
	 */
	private static final String CONFIG_FILE_NAME = "waqu_prefs";
	private static final String APP_PROFILE = "app_profile";
	/**
	 * The stored key strings differ from the constant names, and changing a string leaves data
	 * saved under the old key unread.
	 */
	private static final String FLAG_NOT_DOWN_LOAD_PID = "flag_not_down_load_pl";
	private static final String FLAG_NOT_DOWNT_LOAD_CID = "flag_not_down_load_topic";

	public static String getProfile() {
		SharedPreferences sp = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		// A profile that was never saved reads as the empty string.
		return sp.getString(APP_PROFILE, "");
	}

	public static void saveProfile(String profile) {
		Editor editor = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(APP_PROFILE, profile);
		// commit blocks until the write finishes and returns whether it succeeded; that result is
		// dropped here and in the other save methods.
		editor.commit();
	}

	public static String getExcludePids() {
		SharedPreferences sp = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString(FLAG_NOT_DOWN_LOAD_PID, "");
	}

	public static void saveExcludePids(String pids) {
		Editor editor = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(FLAG_NOT_DOWN_LOAD_PID, pids);
		editor.commit();
	}

	public static String getExcludeCids() {
		SharedPreferences sp = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString(FLAG_NOT_DOWNT_LOAD_CID, "");
	}

	public static void saveExcludeCids(String cids) {
		Editor editor = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(FLAG_NOT_DOWNT_LOAD_CID, cids);
		editor.commit();
	}

	/**
	 * 获取String类型数据
	 * @param name
	 * @param defaultValue
	 */
	public static String getStringPrefs(String name, String defaultValue) {
		SharedPreferences sp = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		// defaultValue comes back only when the key is absent. If the key holds a value of another
		// type, SharedPreferences throws ClassCastException, and the same holds for the other
		// typed getters.
		return sp.getString(name, defaultValue);
	}

	/**
	 * 保存String类型数据
	 * @param name
	 * @param value
	 */
	public static void saveStringPrefs(String name, String value) {
		Editor editor = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(name, value);
		editor.commit();
	}

	/**
	 * 保存Long类型数据
	 * @param name
	 * @param value
	 */
	public static void saveLongPrefs(String name, long value) {
		Editor editor = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		// Longs and ints are stored as distinct types, so a value saved with saveLongPrefs must be
		// read with getLongPrefs, not getIntPrefs.
		editor.putLong(name, value);
		editor.commit();
	}

	/**
	 * 获取Long类型数据
	 * @param name
	 * @param defaultValue
	 */
	public static long getLongPrefs(String name, long defaultValue) {
		SharedPreferences sp = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return sp.getLong(name, defaultValue);
	}

	/**
	 * 保存Int类型数据
	 * @param name
	 * @param value
	 */
	public static void saveIntPrefs(String name, int value) {
		Editor editor = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(name, value);
		editor.commit();
	}

	/**
	 * 获取Int类型数据
	 * @param name
	 * @param defaultValue
	 */
	public static int getIntPrefs(String name, int defaultValue) {
		SharedPreferences sp = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(name, defaultValue);
	}

	/**
	 * 保存boolean类型数据
	 * @param name
	 * @param value
	 */
	public static void saveBooleanPrefs(String name, boolean value) {
		Editor editor = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(name, value);
		editor.commit();
	}
	
	/**
	 * 获取布尔值类型数据
	 * @param name
	 * @param defaultValue
	 */
	public static boolean getBooleanPrefs(String name, boolean defaultValue) {
		SharedPreferences sp = Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(name, defaultValue);
	}
	
	/**
	 * 删除指定键值数据
	 * @param name
	 * @return 是否成功
	 */
	public static boolean delete(String name) {
		// This is the only write here that passes commit's result back to the caller.
		return Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().remove(name).commit();
	}
	
	/**
	 * 是否包含指定键值
	 * @param name
	 * @return
	 */
	public static boolean contains(String name) {
		// Reports whether the key is present, whatever type its value was stored as.
		return Application.getInstance().getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).contains(name);
	}
}
