/*
 * Exercises the ride request on the home screen. A tap sets the static screen mode to assigning,
 * and the reply then moves it to the driver screen, back to the start with an alert, or through
 * the debt dialog. Alerts are matched by the message of the latest dialog. The failed-call case
 * stops the backend and restarts it on the same port, because the server root is set only once per
 * run.
 */
package product.clicklabs.jugnoo.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import product.clicklabs.jugnoo.AppTestCase;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import production.ori.customer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTaskTest extends AppTestCase {

	private static void requestRide(HomeActivity home) {
		home.findViewById(R.id.buttonRequestRide).performClick();
		// The mode changes on the click itself, before any reply arrives.
		assertEquals(PassengerScreenMode.P_ASSIGNING, HomeActivity.passengerScreenMode);
	}

	private static void waitForAlert(String message) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void aRequestInARegionWithAFreeDriverShowsTheDriver() {
		HomeActivity home = launchHome(new Intent());
		requestRide(home);

		waitFor(() -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL);
		assertEquals("Ravi is on the way", ((TextView) home.findViewById(R.id.textViewDriverInfo)).getText().toString());
	}

	@Test
	public void aRegionWithNoFreeDriverReturnsHomeWithTheMessage() {
		HomeActivity home = launchHome(new Intent());
		((ViewGroup) home.getSlidingBottomPanel().getRequestRideOptionsFragment().getView()).getChildAt(1).performClick();
		requestRide(home);

		waitForAlert("No drivers are available nearby. Please try again.");
		assertEquals(PassengerScreenMode.P_INITIAL, HomeActivity.passengerScreenMode);
	}

	@Test
	public void aDebtIsSettledFromTheWalletAndTheRideIsRequestedAgain() {
		backend.user("seeded-token").addProperty("debt", 150);
		backend.user("seeded-token").addProperty("wallet_balance", 100);
		HomeActivity home = launchHome(new Intent());
		requestRide(home);
		waitForAlert("Unpaid fare of your last ride");
		// The debt from the reply is stored in the app state before the dialog shows.
		assertEquals(150, MyApplication.getInstance().getAppState().getUserDebt(), 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A wallet of 100 cannot cover a debt of 150, so settling is refused and the debt stays.
		waitForAlert("Your wallet balance is too low to settle the debt.");

		backend.user("seeded-token").addProperty("wallet_balance", 500);
		requestRide(home);
		waitForAlert("Unpaid fare of your last ride");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// After settling, the request goes on without another tap.
		waitFor(() -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL);
		assertNull(MyApplication.getInstance().getAppState().getUserDebt());
		// The debt is cleared, and the wallet is 500 - 150 = 350.
		assertEquals(350, Data.userData.getWalletBalance(), 0);
	}

	@Test
	public void aFailedCallReturnsHome() throws Exception {
		HomeActivity home = launchHome(new Intent());
		int port = backend.getPort();
		backend.stop();
		try {
			requestRide(home);
			waitFor(() -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_INITIAL);
			assertEquals(false, home.assigningInProgress);
		} finally {
			// Restarted on the same port so later tests still reach the server root set earlier.
			backend = new Backend(port);
		}
	}
}
