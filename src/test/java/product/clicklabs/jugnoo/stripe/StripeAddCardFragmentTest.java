/*
 * Robolectric tests of adding and deleting Stripe cards on the wallet screen. openWallet reaches
 * the wallet by launching home with the JUGNOO_CASH deep index, and openAddCard opens the add-card
 * fragment there. fill types all four fields and submits them, and cards reads the card texts
 * shown in the wallet list. Results that arrive later are awaited with waitFor, then checked
 * against the list, the wallet core and the backend's stored cards.
 */
package product.clicklabs.jugnoo.stripe;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import product.clicklabs.jugnoo.AppTestCase;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import production.ori.customer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StripeAddCardFragmentTest extends AppTestCase {

	private static PaymentActivity openWallet() {
		return startNext(launchHome(new Intent().putExtra(SplashNewActivity.KEY_DEEP_INDEX, AppLinkIndex.JUGNOO_CASH.getOrdinal())),
				PaymentActivity.class);
	}

	private static StripeAddCardFragment openAddCard(PaymentActivity wallet) {
		wallet.findViewById(R.id.buttonAddCard).performClick();
		// A fragment transaction commits on the main looper, so without idling, the lookup below
		// could still return null.
		shadowOf(Looper.getMainLooper()).idle();
		// The cast fails if some other fragment occupies the container.
		return (StripeAddCardFragment) wallet.getSupportFragmentManager().findFragmentById(R.id.fragLayout);
	}

	private static void fill(StripeAddCardFragment fragment, String number, String date, String cvv, String name) {
		fragment.edtCardNumber.setText(number);
		fragment.edtDate.setText(date);
		fragment.edtCvv.setText(cvv);
		fragment.edtCardHolderName.setText(name);
		fragment.btnAddCard.performClick();
		// The click listeners drop repeat clicks until the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String cards(PaymentActivity wallet) {
		RecyclerView list = wallet.findViewById(R.id.recyclerViewCards);
		// Idling first lets the list lay out, so only bound children are read. Their texts are
		// joined by single spaces and trimmed, giving, for example, "•••• 1881 •••• 8210".
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder cards = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView card = list.getChildAt(i).findViewById(R.id.tv_card);
			cards.append(card.getText()).append(' ');
		}
		return cards.toString().trim();
	}

	@Test
	public void anAddedCardIsListed() {
		PaymentActivity wallet = openWallet();
		fill(openAddCard(wallet), "4242424242424242", "1234", "123", "A Test");

		// The add-card fragment being gone from the manager is taken as the sign that the add
		// request has finished.
		waitFor(() -> wallet.getSupportFragmentManager().getFragments().isEmpty());
		// The new card is listed last, after the two seeded ones.
		assertEquals("•••• 1881 •••• 8210 •••• 4242", cards(wallet));
		TextView added = ((RecyclerView) wallet.findViewById(R.id.recyclerViewCards)).getChildAt(2).findViewById(R.id.tv_card);
		// Index 0 of the compound drawables is the left one, which must be the Visa icon for this
		// number.
		assertEquals(R.drawable.ic_card_visa, shadowOf(added.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals(3, MyApplication.getInstance().getWalletCore().getStripeCards().size());
	}

	@Test
	public void aDeletedCardIsGoneAlsoAfterReopening() {
		PaymentActivity wallet = openWallet();
		((RecyclerView) wallet.findViewById(R.id.recyclerViewCards)).getChildAt(0).findViewById(R.id.delete).performClick();

		waitFor(() -> cards(wallet).equals("•••• 8210"));
		// Opening the wallet again reloads the cards, so this checks that the deletion reached the
		// stored state and did not only change the shown list.
		assertEquals("•••• 8210", cards(openWallet()));
	}

	@Test
	public void refusedInputsAndTheBackImageSendNothing() {
		PaymentActivity wallet = openWallet();
		StripeAddCardFragment fragment = openAddCard(wallet);
		// Each call below changes one field of the valid set used in the first test, and expects
		// the toast for that field.
		fill(fragment, "4242424242424241", "1234", "123", "A Test");
		assertEquals("Please enter a valid card number.", ShadowToast.getTextOfLatestToast());
		fill(fragment, "4242424242424242", "1220", "123", "A Test");
		assertEquals("Please enter a valid expiry date.", ShadowToast.getTextOfLatestToast());
		fill(fragment, "4242424242424242", "1234", "12", "A Test");
		assertEquals("Please enter a valid CVV.", ShadowToast.getTextOfLatestToast());
		fill(fragment, "4242424242424242", "1234", "123", " ");
		assertEquals("Please enter the card holder's name.", ShadowToast.getTextOfLatestToast());

		wallet.findViewById(R.id.imageViewBack).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wallet.getSupportFragmentManager().getFragments().isEmpty());
		// The fourth entry of the seeded user's config still holds only the two seeded cards, so
		// none of the refused inputs added a card.
		assertEquals(2, backend.user("seeded-token").getAsJsonArray("payment_mode_config_data").get(3)
				.getAsJsonObject().getAsJsonArray("cards_data").size());
	}
}
