/*
 * Reads and writes strings in the private preferences file "prefs"; each with() call wraps that
 * same file.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	private final SharedPreferences preferences;

	private Prefs(Context context) {
		preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	public static Prefs with(Context context) {
		return new Prefs(context);
	}

	public void save(String key, String value) {
		// apply() writes to disk asynchronously, but later reads see the value at once.
		preferences.edit().putString(key, value).apply();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
