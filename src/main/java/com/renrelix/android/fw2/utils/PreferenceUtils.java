/*
 * Wraps the application's SharedPreferences: getInstance() gives the default preferences, and
 * getInstance(name) a named private file. Each call builds a new wrapper. Writes use apply, so a
 * value can be read back at once while it is saved to disk in the background.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * 偏好设置工具: the application's default preferences, or a named preference file.
 */
public class PreferenceUtils {

	private final SharedPreferences preferences;

	private PreferenceUtils(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static PreferenceUtils getInstance() {
		return new PreferenceUtils(PreferenceManager.getDefaultSharedPreferences(RenrelixApplication.getInstance()));
	}

	public static PreferenceUtils getInstance(String name) {
		// MODE_PRIVATE limits the named file to this application.
		return new PreferenceUtils(RenrelixApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	/**
	 * A missing key reads as "".
	 */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		// defaultValue is returned when the key has never been written.
		return preferences.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

}
