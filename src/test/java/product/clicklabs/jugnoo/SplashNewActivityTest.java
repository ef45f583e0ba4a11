/*
 * Checks login from the splash screen against the seeded backend. The seeded token fills the user,
 * config, ride and wallet data and opens home with the user's greeting. An unknown token keeps the
 * splash showing the server's message and starts nothing.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import product.clicklabs.jugnoo.home.HomeActivity;
import production.ori.customer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashNewActivityTest extends AppTestCase {

	@Test
	public void loginFillsDataFromTheServerAndOpensHome() {
		HomeActivity home = launchHome(new Intent());

		assertEquals("seeded-token", Data.userData.accessToken);
		assertEquals(500, Data.userData.getWalletBalance(), 0);
		assertEquals("₹", Data.appConfig.getCurrency());
		assertEquals(2, Data.rideData.getRegions().size());
		// Five payment modes come from the seeded config into the wallet core.
		assertEquals(5, MyApplication.getInstance().getWalletCore().getPaymentModeConfigDatas().size());
		assertEquals("Hello, Asha", ((TextView) home.findViewById(R.id.textViewUserName)).getText().toString());
	}

	@Test
	public void aWrongTokenStaysOnTheSplashWithTheServersMessage() {
		final SplashNewActivity splash = launchSplash("wrong-token", new Intent());

		waitFor(() -> ((TextView) shadowOf(splash).getContentView()).getText().toString()
				.equals("Your session has expired. Please log in again."));
		// No started activity means the splash never moved on to home.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
