package aero.developer.iTravel.foo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small store of app settings (trace id, run counters, first-run flags, last file reference) in
 * one private SharedPreferences file.
 */
public class sharedPrefEditor {

	private static final String PREFS_NAME = "iTravelPrefs";
	private final SharedPreferences prefs;

	public sharedPrefEditor(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns null when the key was never stored.
	 */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public void addString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Returns 0 when the key was never stored.
	 */
	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public void addInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
