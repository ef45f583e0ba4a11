/*
 * Robolectric tests of the payment-mode panel on the home screen. Each test launches the home
 * activity, sometimes after first editing the backend's served state, so the app loads the altered
 * data at launch. The tests then read the panel's rows, tap rows and check three things: the radio
 * drawables, the payment option in Data.rideData and the payment-mode text. The helpers below only
 * read view state and change nothing.
 */
package product.clicklabs.jugnoo.home.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import product.clicklabs.jugnoo.AppTestCase;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.Prefs;
import production.ori.customer.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SlidingBottomCashFragmentTest extends AppTestCase {

	/** The texts of the panel's rows, in order, with each list's rows in brackets. */
	private static List<String> rows(HomeActivity home) {
		// Each child of the container is either a RecyclerView, whose items become bracketed
		// entries, or a ViewGroup row; any other view type would fail the cast below with a
		// ClassCastException.
		ViewGroup container = home.findViewById(R.id.linearLayoutWalletContainer);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < container.getChildCount(); i++) {
			View row = container.getChildAt(i);
			if (row instanceof RecyclerView) {
				RecyclerView list = (RecyclerView) row;
				for (int j = 0; j < list.getAdapter().getItemCount(); j++) {
					// Looks each adapter position up in the layout manager, so a position whose
					// view is not laid out is still counted, as "[unbound]", rather than silently
					// dropped.
					View item = list.getLayoutManager().findViewByPosition(j);
					rows.add("[" + (item == null ? "unbound" : ((TextView) item.findViewById(R.id.textViewLabel)).getText()) + "]");
				}
			} else {
				StringBuilder text = new StringBuilder();
				for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
					View child = ((ViewGroup) row).getChildAt(j);
					// Hidden text views are skipped, so a row's text changes when the app toggles
					// a label's visibility; visible texts are joined by single spaces.
					if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
						text.append(text.length() > 0 ? " " : "").append(((TextView) child).getText());
					}
				}
				rows.add(text.toString());
			}
		}
		return rows;
	}

	private static int radio(View parent, int id) {
		// Reads, through Robolectric's shadow, the resource id that the image's current drawable
		// was created from, so selection is checked by drawable id; the view under the id must be
		// an ImageView showing a resource drawable.
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String paymentModeText(HomeActivity home) {
		return ((TextView) home.findViewById(R.id.textViewPaymentMode)).getText().toString();
	}

	@Test
	public void theEnabledModesAreListedAndATapSelectsOne() {
		HomeActivity home = launchHome(new Intent());
		// With the unedited seed, Cash is the selected mode at launch, and both card lists show
		// every item as bound.
		assertEquals(Arrays.asList("Cash", "Paytm Wallet ₹120.00", "Corporate", "[Acme Ltd]", "[Globex]",
				"[•••• 1881]", "[•••• 8210]", "Add Card", "Add Card"), rows(home));
		assertEquals(R.drawable.ic_radio_button_selected, radio(home.getWindow().getDecorView(), R.id.imageViewRadioCash));

		home.findViewById(R.id.relativeLayoutPaytm).performClick();

		assertEquals(PaymentOption.PAYTM.getOrdinal(), Data.rideData.getPaymentOption());
		assertEquals(R.drawable.ic_radio_button_selected, radio(home.getWindow().getDecorView(), R.id.imageViewRadioPaytm));
		// Every other mode's radio must fall back to the normal drawable, not only the one that
		// was selected before.
		for (int id : new int[]{R.id.imageViewRadioCash, R.id.imageViewRadioStripeCard, R.id.ivCorporate, R.id.imageViewRadioPayFort}) {
			assertEquals(R.drawable.ic_radio_button_normal, radio(home.getWindow().getDecorView(), id));
		}
		assertEquals("Paying by Paytm", paymentModeText(home));
	}

	@Test
	public void aRegionHidesTheModesItRestrictsAndFallsBackFromThem() throws Exception {
		// Overwrites the first entry of the first region's restricted list, which must already
		// hold at least one entry. Against the first test, the expected rows then lack the Paytm
		// row and one Add Card row.
		backend.state().getAsJsonArray("regions").get(0).getAsJsonObject().getAsJsonArray("restricted_payment_modes").set(0, new JsonPrimitive(2));
		assertEquals(Arrays.asList("Cash", "Corporate", "[Acme Ltd]", "[Globex]", "[•••• 1881]", "[•••• 8210]", "Add Card"),
				rows(launchHome(new Intent())));

		// Restores the seed so that the next launch has the Paytm row again for the tap below.
		backend.reset();
		HomeActivity home = launchHome(new Intent());
		home.findViewById(R.id.relativeLayoutPaytm).performClick();
		assertEquals("Paying by Paytm", paymentModeText(home));
		((ViewGroup) home.getSlidingBottomPanel().getRequestRideOptionsFragment().getView()).getChildAt(1).performClick();

		assertEquals(PaymentOption.CASH.getOrdinal(), Data.rideData.getPaymentOption());
		assertEquals(R.drawable.ic_radio_button_selected, radio(home.getWindow().getDecorView(), R.id.imageViewRadioCash));
		assertEquals("Paying by Cash", paymentModeText(home));
	}

	@Test
	public void aNewModeClearsTheRadioOfEachModeBeforeIt() {
		// Adds 12 to the region's restricted list before launch, alongside the enabled configs
		// added below.
		backend.state().getAsJsonArray("regions").get(0).getAsJsonObject().getAsJsonArray("restricted_payment_modes").add(new JsonPrimitive(12));
		for (int option : new int[]{15, 8, 12}) {
			// Each option is appended to the seeded user's config as an enabled mode, so the login
			// reply at launch carries it.
			backend.user("seeded-token").getAsJsonArray("payment_mode_config_data")
					.add(new JsonParser().parse("{\"payment_option\": " + option + ", \"enabled\": 1}"));
		}
		HomeActivity home = launchHome(new Intent());
		((ViewGroup) home.getSlidingBottomPanel().getRequestRideOptionsFragment().getView()).getChildAt(1).performClick();
		int[][] steps = {{R.id.relativeLayoutPayFort, R.id.imageViewRadioPayFort}, {R.id.llPos, R.id.ivPos},
				{R.id.relativeLayoutPeach, R.id.imageViewRadioPeach}, {R.id.relativeLayoutAcceptCard, R.id.imageViewRadioAcceptCard}};
		// Taps the rows in order and checks only the row tapped just before: for i = 2 the test
		// taps Peach and expects the Pos radio to be back to normal.
		for (int i = 0; i < steps.length; i++) {
			home.findViewById(steps[i][0]).performClick();
			assertEquals(R.drawable.ic_radio_button_selected, radio(home.getWindow().getDecorView(), steps[i][1]));
			if (i > 0) {
				assertEquals(R.drawable.ic_radio_button_normal, radio(home.getWindow().getDecorView(), steps[i - 1][1]));
			}
		}
	}

	@Test
	public void aTappedCardIsMarkedAndSavedAsTheChoice() {
		HomeActivity home = launchHome(new Intent());
		RecyclerView cards = home.findViewById(R.id.rvStripeCardsSlidingBottom);
		// At launch no card is marked, even though cards are listed.
		assertEquals(R.drawable.ic_radio_button_normal, radio(cards.getChildAt(0), R.id.imageViewRadio));

		cards.getChildAt(1).performClick();
		// Runs the work the click posted to the main looper; without this, the assertions would
		// see the state from before the tap.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(PaymentOption.STRIPE_CARDS.getOrdinal(), Data.rideData.getPaymentOption());
		// The chosen card's id is saved in the preferences under this key; "card_2" is the id the
		// test expects for the second seeded card.
		assertEquals("card_2", Prefs.with(home).getString("selected_stripe_card", ""));
		assertEquals(R.drawable.ic_radio_button_normal, radio(cards.getChildAt(0), R.id.imageViewRadio));
		assertEquals(R.drawable.ic_radio_button_selected, radio(cards.getChildAt(1), R.id.imageViewRadio));
		// Picking a card also selects the card section's own radio in the panel.
		assertEquals(R.drawable.ic_radio_button_selected, radio(home.getWindow().getDecorView(), R.id.imageViewRadioStripeCard));
	}

	@Test
	public void anUnlinkedWalletInvitesTheUserToAddIt() {
		backend.user("seeded-token").addProperty("paytm_enabled", 0);
		// Index 1 is the row just after Cash; with the wallet unlinked, it invites the user to add
		// the wallet in place of showing the balance.
		assertEquals("Add Paytm Wallet", rows(launchHome(new Intent())).get(1));
	}
}
