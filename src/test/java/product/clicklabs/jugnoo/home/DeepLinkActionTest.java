/*
 * Checks that a deep link index put in the splash intent reaches the home screen, which then opens
 * the matching screen. Tests switch features on or off by editing the backend's user or ride data
 * before launch, then read the started activity from the home screen's shadow. The menu item
 * screen shows the link's kind, id and product type as text, and the tests compare that text.
 */
package product.clicklabs.jugnoo.home;

import android.content.Intent;
import android.widget.TextView;

import com.mimevo.home.FreshActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import product.clicklabs.jugnoo.AppTestCase;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import production.ori.customer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DeepLinkActionTest extends AppTestCase {

	private static HomeActivity launchWithLink(AppLinkIndex link) {
		return launchHome(new Intent().putExtra(SplashNewActivity.KEY_DEEP_INDEX, link.getOrdinal()));
	}

	private static String text(android.app.Activity activity) {
		return ((TextView) shadowOf(activity).getContentView()).getText().toString();
	}

	@Test
	public void aPendingLinkOpensItsScreenOnce() {
		HomeActivity home = launchHome(new Intent().putExtra(SplashNewActivity.KEY_DEEP_INDEX, AppLinkIndex.RIDE_HISTORY.getOrdinal())
				.putExtra(SplashNewActivity.KEY_ORDER_ID, 42).putExtra(SplashNewActivity.KEY_PRODUCT_TYPE, 1));

		assertEquals("History\nId: 42\nProduct type: 1", text(startNext(home, MenuItemActivity.class)));
		// The index is reset to -1 once it is used, which is why a second home screen starts
		// nothing.
		assertEquals(-1, Data.deepLinkIndex);
		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void aSectionLinkOpensOnlyWhenTheSectionIsEnabled() {
		backend.user("seeded-token").addProperty("fresh_enabled", 0);
		// With fresh off for the user, the fresh link opens nothing.
		assertNull(shadowOf(launchWithLink(AppLinkIndex.FRESH_PAGE)).getNextStartedActivity());

		// Fresh is still 0 here, yet turning all sections on is enough to open it.
		backend.user("seeded-token").addProperty("all_sections_enabled", 1);
		FreshActivity fresh = startNext(launchWithLink(AppLinkIndex.FRESH_PAGE), FreshActivity.class);
		assertEquals("Fresh", ((TextView) fresh.findViewById(R.id.textViewSection)).getText().toString());
	}

	@Test
	public void theChatLinkOpensOnlyWhenChatIsEnabled() {
		// A link without an order id or product type shows both as 0.
		assertEquals("Chat\nId: 0\nProduct type: 0", text(startNext(launchWithLink(AppLinkIndex.CHAT_PAGE), MenuItemActivity.class)));

		// The chat switch lives in the ride data's chat config, not in the user.
		backend.state().getAsJsonObject("ride_data").getAsJsonObject("chat_config").addProperty("chat_enabled", 0);
		assertNull(shadowOf(launchWithLink(AppLinkIndex.CHAT_PAGE)).getNextStartedActivity());
	}

	@Test
	public void theWalletTransactionsLinkShowsTheWalletsTransactions() {
		PaymentActivity wallet = startNext(launchWithLink(AppLinkIndex.WALLET_TRANSACTIONS), PaymentActivity.class);

		assertEquals("Wallet balance: ₹500", ((TextView) wallet.findViewById(R.id.textViewWalletBalance)).getText().toString());
		TextView transactions = wallet.findViewById(R.id.textViewTransactions);
		// The balance shows at once, but the transactions arrive with a later reply, so the test
		// waits for them.
		waitFor(() -> transactions.getText().toString().equals("Welcome bonus  ₹500"));
	}
}
