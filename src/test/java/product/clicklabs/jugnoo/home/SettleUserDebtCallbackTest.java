/*
 * Checks the rating of an ended ride. Each test requests a ride, has the driver end it through the
 * backend's control route, refreshes home to reach the ride-end screen, then sets stars and
 * submits; the loader shows until the reply. Replies lead to the thanks alert and the start
 * screen, a retry alert, or, for a revoked token, a toast and a return to the splash. The tests
 * also check that stars reset for a second ride, that a reopened app shows the ride still to rate,
 * and the delayed feedback for one view type.
 */
package product.clicklabs.jugnoo.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import product.clicklabs.jugnoo.AppTestCase;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import production.ori.customer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettleUserDebtCallbackTest extends AppTestCase {

	/** Requests a ride and has the driver end it. */
	private static void endRide(HomeActivity home) throws Exception {
		home.findViewById(R.id.buttonRequestRide).performClick();
		waitFor(() -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL);
		assertEquals(143, flag(control("/control/end_ride", "driver_name=Ravi")));
		// The ride is ended on the backend, so home is refreshed to read it and reach the ride-end
		// mode.
		home.refreshHomeScreen();
		waitFor(() -> HomeActivity.passengerScreenMode == PassengerScreenMode.P_RIDE_END);
	}

	/** Requests a ride, has the driver end it and rates it with the given stars. */
	private static HomeActivity rateEndedRide(int stars, Runnable beforeSubmit) throws Exception {
		HomeActivity home = launchHome(new Intent());
		endRide(home);

		((RatingBar) home.findViewById(R.id.ratingBar)).setRating(stars);
		// Runs after the stars are set and before the tap, so any backend change affects only the
		// rating call.
		beforeSubmit.run();
		home.findViewById(R.id.buttonSubmitFeedback).performClick();
		// The loader must already show right after the tap, before any reply arrives.
		assertEquals(View.VISIBLE, home.feedbackLoader.getVisibility());
		return home;
	}

	private static boolean alertShows(String message) {
		// Also needs isShowing, because the latest dialog may be one that was already closed.
		return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	@Test
	public void ratingAnEndedRideOpensTheFeedback() throws Exception {
		rateEndedRide(5, () -> { });

		waitFor(() -> alertShows("Thanks for your feedback!"));
		assertEquals(PassengerScreenMode.P_INITIAL, HomeActivity.passengerScreenMode);
		// The backend keeps the rating, so the first ride's status becomes rated.
		assertEquals("rated", backend.state().getAsJsonArray("rides").get(0).getAsJsonObject().get("status").getAsString());
	}

	@Test
	public void aSecondRideIsRatedFromNoStarsWithItsOwnReasons() throws Exception {
		HomeActivity home = rateEndedRide(1, () -> { });
		waitFor(() -> alertShows("Thanks for your feedback!"));

		endRide(home);
		RatingBar ratingBar = home.findViewById(R.id.ratingBar);
		// The stars start again from 0 for the new ride, and two stars show three reasons.
		assertEquals(0, ratingBar.getRating(), 0);
		ratingBar.setRating(2);
		assertEquals("Driver was late\nCar was not clean\nRude behaviour",
				((TextView) home.findViewById(R.id.textViewFeedbackReasons)).getText().toString());
	}

	@Test
	public void aReopenedAppShowsTheEndedRideToRate() throws Exception {
		endRide(launchHome(new Intent()));
		HomeActivity reopened = launchHome(new Intent());
		waitFor(() -> reopened.findViewById(R.id.linearLayoutRideEnd).getVisibility() == View.VISIBLE);

		((RatingBar) reopened.findViewById(R.id.ratingBar)).setRating(4);
		reopened.findViewById(R.id.buttonSubmitFeedback).performClick();
		waitFor(() -> alertShows("Thanks for your feedback!"));
		// The rating sent from the reopened app, 4, is the one stored on the first ride.
		assertEquals(4, backend.state().getAsJsonArray("rides").get(0).getAsJsonObject().get("rating").getAsInt());
	}

	@Test
	public void theGifViewTypeOpensTheFeedbackThreeSecondsLater() throws Exception {
		backend.state().getAsJsonObject("ride_data").addProperty("ride_end_good_feedback_view_type", 1);
		rateEndedRide(4, () -> { });

		// With view type 1, the first dialog closes and the thanks alert follows 3000 ms later: at
		// 2900 ms the screen is still on ride end, and 100 ms more shows the alert.
		waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(PassengerScreenMode.P_RIDE_END, HomeActivity.passengerScreenMode);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(alertShows("Thanks for your feedback!"));
	}

	@Test
	public void aRefusedRatingAlertsAndAnExpiredSessionGoesBackToTheSplash() throws Exception {
		// A rating of 0 is refused: the retry alert shows and the loader is hidden again.
		HomeActivity home = rateEndedRide(0, () -> { });
		waitFor(() -> alertShows("Connection lost. Please try again."));
		assertEquals(View.GONE, home.feedbackLoader.getVisibility());

		// The token is changed on the backend just before submitting, so the rating call is the
		// first to fail with the old token.
		HomeActivity revoked = rateEndedRide(5, () -> backend.user("seeded-token").addProperty("access_token", "revoked"));
		waitFor(revoked::isFinishing);
		assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
		// startNext also asserts that the splash was the screen started.
		startNext(revoked, SplashNewActivity.class);
	}

	@Test
	public void aNetworkFailureHidesTheLoaderAndAlerts() throws Exception {
		int port = backend.getPort();
		try {
			// Stopping the backend just before the tap makes only the rating call fail.
			HomeActivity home = rateEndedRide(5, backend::stop);
			waitFor(() -> alertShows("Connection lost. Please try again."));
			assertEquals(View.GONE, home.feedbackLoader.getVisibility());
		} finally {
			// Restarted on the same port so later tests still reach the server root set earlier.
			backend = new Backend(port);
		}
	}
}
