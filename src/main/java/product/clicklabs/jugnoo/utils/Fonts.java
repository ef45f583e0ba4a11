package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces the screens use, taken from the device's own fonts.
 */
public class Fonts {
	public static Typeface getDefaultTypeface(Context context) {
		return Typeface.DEFAULT;
	}

	public static Typeface regular(Context context) {
		return Typeface.create("sans-serif", Typeface.NORMAL);
	}

	public static Typeface medium(Context context) {
		return Typeface.create("sans-serif-medium", Typeface.NORMAL);
	}
}
