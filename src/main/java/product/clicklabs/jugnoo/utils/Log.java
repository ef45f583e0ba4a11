/*
 * Passes info and error messages straight to android.util.Log with their tag.
 */
package product.clicklabs.jugnoo.utils;

public class Log {
	public static void i(String tag, String message) {
		android.util.Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		android.util.Log.e(tag, message);
	}
}
