package product.clicklabs.jugnoo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.home.HomeActivity;
import production.ori.customer.R;

/**
 * The README's start: runs the app in its host (Robolectric) against the backend stand-in. It logs
 * in with the seeded token, prints what the home screen shows, requests a ride, lets the driver end
 * it through the stand-in's control route and prints the screen again.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		HomeActivity home = launchHome(new Intent());
		print("Home screen", home.getWindow().getDecorView());

		home.findViewById(R.id.buttonRequestRide).performClick();
		waitFor(() -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL);
		print("After requesting a ride", home.getWindow().getDecorView());

		System.out.println("The driver ends the ride: " + control("/control/end_ride", "driver_name=Ravi"));
		home.refreshHomeScreen();
		waitFor(() -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_RIDE_END);
		print("After the ride", home.getWindow().getDecorView());
	}
	private static void print(String title, View root) {
		System.out.println("== " + title + " ==");
		printTexts(root);
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
