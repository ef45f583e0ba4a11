/*
 * Keeps at most one alert and one loading dialog in static fields. Showing either first dismisses
 * the previous dialog of its kind, and dismissing does nothing when none is showing.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * The app's one alert and one loading dialog.
 */
public class DialogPopup {
	private static Dialog alertDialog, loadingDialog;

	public static void alertPopup(Activity activity, String title, String message) {
		dismissAlertPopup();
		alertDialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void dismissAlertPopup() {
		dismiss(alertDialog);
	}

	public static void showLoadingDialog(Activity activity, String message) {
		dismissLoadingDialog();
		loadingDialog = ProgressDialog.show(activity, "", message);
	}

	public static void dismissLoadingDialog() {
		dismiss(loadingDialog);
	}

	/**
	 * Any exception from dismissing is printed and swallowed, so callers always continue.
	 */
	private static void dismiss(Dialog dialog) {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
