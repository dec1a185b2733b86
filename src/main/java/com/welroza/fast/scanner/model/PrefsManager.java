/*
 * Thin wrapper over one SharedPreferences file chosen by name and mode. Each put writes a single
 * key through apply, which saves in the background. Each get returns the given default when the
 * key is missing.
 */
package com.welroza.fast.scanner.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
	private SharedPreferences prefs;

	public PrefsManager(Context context, String name, int mode) {
		prefs = context.getSharedPreferences(name, mode);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
