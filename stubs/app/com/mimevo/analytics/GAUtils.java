/*
 * Stand-in for the analytics service, which is not rebuilt here: an event is only logged.
 */
package com.mimevo.analytics;

import product.clicklabs.jugnoo.utils.Log;

public class GAUtils {
	public static void event(String category, String action, String label) {
		Log.i("GAUtils", category + " | " + action + " | " + label);
	}
}
