/*
 * Drives the pay screen's add-funds flow: each test opens FreshActivity through a pay-page deep
 * link or directly, enters or picks an amount, and taps add funds. It then pays an order, or
 * leaves it unpaid, through the backend's control route and moves the main looper's clock so the
 * screen can poll the order. The checks cover the balance the backend ends with, the toasts,
 * whether the screen finishes, that late orders and late replies are ignored, and the ten-minute
 * timeout.
 */
package com.mimevo.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import product.clicklabs.jugnoo.AppTestCase;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.HomeActivity;
import production.ori.customer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FundsTransferFragmentTest extends AppTestCase {

	private FreshActivity openPay() {
		HomeActivity home = launchHome(new Intent().putExtra(SplashNewActivity.KEY_DEEP_INDEX, AppLinkIndex.PAY_PAGE.getOrdinal()));
		return startNext(home, FreshActivity.class);
	}

	private static void addFunds(FreshActivity fresh) {
		// The dialog shown before the tap is remembered, so a second add in one test must show a
		// new processing dialog; otherwise the wait would pass at once on the old one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		fresh.findViewById(R.id.btn_add_funds).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& "Payment processing...".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	/**
	 * Moves the looper's clock forward, which runs any delayed posts that fall inside the
	 * duration, such as status polls.
	 */
	private static void advance(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	@Test
	public void aPickedPresetIsAddedOnceThePayerPays() throws Exception {
		FreshActivity fresh = openPay();
		RecyclerView amounts = fresh.findViewById(R.id.rvAmounts);
		// Child 1 is the second preset, which fills the field with 20000.
		amounts.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("20000", ((EditText) fresh.findViewById(R.id.etAmount)).getText().toString());
		// Only the picked preset's label turns white; the other two keep the theme colour.
		for (int i = 0; i < 3; i++) {
			TextView amount = amounts.getChildAt(i).findViewById(R.id.tvAmount);
			assertEquals(fresh.getColor(i == 1 ? R.color.white : R.color.theme_color), amount.getCurrentTextColor());
		}

		addFunds(fresh);
		// With the order still unpaid, ten seconds of polling must not close the screen.
		advance(Duration.ofSeconds(10));
		assertFalse(fresh.isFinishing());

		assertEquals(143, flag(control("/control/pay_order", "order_id=100")));
		advance(Duration.ofSeconds(10));
		waitFor(fresh::isFinishing);
		assertEquals("The funds were added to your wallet.", ShadowToast.getTextOfLatestToast());
		// The backend starts with 500, so the 20000 preset gives 20500.
		assertEquals(20500, backend.user("seeded-token").get("wallet_balance").getAsDouble(), 0);
	}

	@Test
	public void ordersPaidAfterANewAddOrAfterLeavingTheScreenAreNotPolledAnyMore() throws Exception {
		HomeActivity home = launchHome(new Intent().putExtra(SplashNewActivity.KEY_DEEP_INDEX, AppLinkIndex.PAY_PAGE.getOrdinal()));
		ActivityController<FreshActivity> controller = Robolectric.buildActivity(FreshActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		FreshActivity fresh = controller.get();
		EditText amount = fresh.findViewById(R.id.etAmount);
		amount.setText("2000");
		addFunds(fresh);
		// The field keeps only 300000000 of the typed text, and that is the amount the second add
		// sends.
		amount.setText("30000000000");
		assertEquals("300000000", amount.getText().toString());
		addFunds(fresh);

		// The second add made order 101; paying it is what closes the screen.
		assertEquals(143, flag(control("/control/pay_order", "order_id=101")));
		advance(Duration.ofSeconds(10));
		waitFor(fresh::isFinishing);
		// The screen is destroyed before the first order (100, for 2000) is paid.
		controller.pause().stop().destroy();

		assertEquals(143, flag(control("/control/pay_order", "order_id=100")));
		advance(Duration.ofSeconds(30));
		int[] idles = {0};
		waitFor(() -> ++idles[0] > 50); // a status reply, had one been asked for, is handled by now
		// 500 + 300000000 + 2000 = 300002500, the balance the backend holds once both orders are
		// paid.
		assertEquals(300002500, backend.user("seeded-token").get("wallet_balance").getAsDouble(), 0);
	}

	@Test
	public void aStatusReplyThatComesAfterLeavingTheScreenIsDropped() throws Exception {
		HomeActivity home = launchHome(new Intent().putExtra(SplashNewActivity.KEY_DEEP_INDEX, AppLinkIndex.PAY_PAGE.getOrdinal()));
		ActivityController<FreshActivity> controller = Robolectric.buildActivity(FreshActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		((EditText) controller.get().findViewById(R.id.etAmount)).setText("1000");
		addFunds(controller.get());
		assertEquals(143, flag(control("/control/pay_order", "order_id=100")));

		synchronized (backend) { // the status is asked for, and the reply waits until the screen is gone
			advance(Duration.ofSeconds(10));
			controller.pause().stop().destroy();
		}
		int[] idles = {0};
		waitFor(() -> ++idles[0] > 50);
		// No toast at all shows that the reply which came after the screen closed was dropped.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUnpaidOrderTimesOutAfterTenMinutes() {
		FreshActivity fresh = openPay();
		((EditText) fresh.findViewById(R.id.etAmount)).setText("1500");
		addFunds(fresh);

		// After nine minutes there is no toast yet; two more minutes pass the ten-minute limit and
		// the timeout toast appears, while the screen stays open.
		advance(Duration.ofMinutes(9));
		assertNull(ShadowToast.getTextOfLatestToast());
		advance(Duration.ofMinutes(2));
		assertEquals("The payment was not confirmed in time.", ShadowToast.getTextOfLatestToast());
		assertFalse(fresh.isFinishing());
	}

	@Test
	public void anEmptyFieldOrTheBankModeSendsNothing() throws Exception {
		FreshActivity fresh = openPay();
		// With the field empty, the tap only shows a toast.
		fresh.findViewById(R.id.btn_add_funds).performClick();
		assertEquals("Please enter an amount to add.", ShadowToast.getTextOfLatestToast());

		// Built directly with the JCTB mode extra, which changes the button to its bank wording.
		FreshActivity bank = Robolectric.buildActivity(FreshActivity.class, new Intent()
				.putExtra(FreshActivity.KEY_SECTION, MenuInfoTags.PAY.getTag())
				.putExtra(FreshActivity.KEY_MODE, FundsTransferFragment.Mode.JCTB.getOrdinal())).setup().get();
		Button addMoney = bank.findViewById(R.id.btn_add_funds);
		assertEquals("Add Money to Bank", addMoney.getText().toString());
		((EditText) bank.findViewById(R.id.etAmount)).setText("10000");
		addMoney.performClick();
		waitFor(() -> true);

		// The pay route answers 145 for order 100 here, not the 143 it gives in the other tests
		// after an add, so neither tap sent an order.
		assertEquals(145, flag(control("/control/pay_order", "order_id=100")));
	}
}
