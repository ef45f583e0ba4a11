/*
 * Maps a menu tag to a MenuInfoTags value, builds the intent for that item's screen and starts it
 * with a slide-in animation. The offering sections share one screen and are told their section and
 * centre. Every other tag falls to the generic screen.
 */
package product.clicklabs.jugnoo.home.adapters;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.mimevo.home.FreshActivity;

import product.clicklabs.jugnoo.JugnooStarSubscribedActivity;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.MenuItemActivity;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import production.ori.customer.R;

/**
 * Opens the screen of a menu item.
 */
public class MenuAdapter {

	/**
	 * @param tag         - the item's {@link MenuInfoTags} tag
	 * @param id          - the order id the item is opened for (history)
	 * @param productType - the product type of that order
	 * @param center      - the location an offering section opens at
	 */
	public static void onMenuItemClick(String tag, int id, int productType, Activity activity, LatLng center) {
		// The tag must match some MenuInfoTags value: otherwise item stays null and the switch
		// throws NullPointerException.
		MenuInfoTags item = null;
		// There is no break, so if several values share a tag the last one wins.
		for (MenuInfoTags menuInfoTag : MenuInfoTags.values()) {
			if (menuInfoTag.getTag().equals(tag)) {
				item = menuInfoTag;
			}
		}
		Intent intent = new Intent();
		switch (item) {
			case GET_A_RIDE:
				// Already on the home screen: nothing starts and no animation plays.
				if (activity instanceof HomeActivity) {
					return;
				}
				intent.setClass(activity, HomeActivity.class);
				break;
			case WALLET:
				intent.setClass(activity, PaymentActivity.class);
				intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET.getOrdinal());
				break;
			case JUGNOO_STAR:
				intent.setClass(activity, JugnooStarSubscribedActivity.class);
				break;
			case FRESH:
			case MEALS:
			case GROCERY:
			case MENUS:
			case DELIVERY:
			case DELIVERY_CUSTOMER:
			case FEED:
			case PROS:
			case PAY:
				intent.setClass(activity, FreshActivity.class);
				intent.putExtra(FreshActivity.KEY_SECTION, tag);
				intent.putExtra(FreshActivity.KEY_CENTER, center);
				break;
			default:
				// Sends the raw tag as the title, with the order id and product type.
				intent = MenuItemActivity.getIntent(activity, tag, id, productType);
				break;
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	public static void openAccount(Activity activity) {
		// Reuses the generic screen, titled with the account string and with both ids 0.
		activity.startActivity(MenuItemActivity.getIntent(activity, activity.getString(R.string.account), 0, 0));
		activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
}
