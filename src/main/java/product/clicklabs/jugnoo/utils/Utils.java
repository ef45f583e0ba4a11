/*
 * Shows short toasts on the application context and formats amounts after a currency prefix.
 */
package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Utils {
	public static void showToast(Context context, String message) {
		Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	public static String formatCurrencyAmount(String currency, double amount) {
		// Up to two decimals with grouping: ("$", 1234.567) gives "$1,234.57".
		return currency + new DecimalFormat("#,##0.##").format(amount);
	}
}
