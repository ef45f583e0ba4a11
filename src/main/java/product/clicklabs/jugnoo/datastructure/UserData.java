/*
 * Holds the user's fields from the login reply. The section and wallet flags are kept as raw ints,
 * and only allSectionsEnabled is turned into a boolean. The three balance color helpers share
 * getBalanceColor, which shows a negative balance in red and any other balance in the normal text
 * color.
 */
package product.clicklabs.jugnoo.datastructure;

import android.content.Context;

import production.ori.customer.R;

/**
 * The user's part of the login reply.
 */
public class UserData {
	/**
	 * Public, and read directly by HomeActivity to put access_token on its requests.
	 */
	public String accessToken;
	private String userName;
	/**
	 * The only field with a setter, so it can change after login.
	 */
	private double walletBalance;
	/**
	 * isAllSectionsEnabled counts only the value 1 as true, so 0, 2 or -1 all read as false.
	 */
	private int freshEnabled, mealsEnabled, deliveryEnabled, groceryEnabled, menusEnabled,
			deliveryCustomerEnabled, payEnabled, feedEnabled, prosEnabled, allSectionsEnabled;
	private int paytmEnabled, mobikwikEnabled, freeChargeEnabled;
	private double paytmBalance, mobikwikBalance, freeChargeBalance;

	public String getUserName() {
		return userName;
	}

	public double getWalletBalance() {
		return walletBalance;
	}

	public void setWalletBalance(double walletBalance) {
		this.walletBalance = walletBalance;
	}

	public int getFreshEnabled() {
		return freshEnabled;
	}

	public int getMealsEnabled() {
		return mealsEnabled;
	}

	public int getDeliveryEnabled() {
		return deliveryEnabled;
	}

	public int getGroceryEnabled() {
		return groceryEnabled;
	}

	public int getMenusEnabled() {
		return menusEnabled;
	}

	public int getDeliveryCustomerEnabled() {
		return deliveryCustomerEnabled;
	}

	public int getPayEnabled() {
		return payEnabled;
	}

	public int getFeedEnabled() {
		return feedEnabled;
	}

	public int getProsEnabled() {
		return prosEnabled;
	}

	public boolean isAllSectionsEnabled() {
		return allSectionsEnabled == 1;
	}

	public int getPaytmEnabled() {
		return paytmEnabled;
	}

	public int getMobikwikEnabled() {
		return mobikwikEnabled;
	}

	public int getFreeChargeEnabled() {
		return freeChargeEnabled;
	}

	public double getPaytmBalance() {
		return paytmBalance;
	}

	public double getMobikwikBalance() {
		return mobikwikBalance;
	}

	public double getFreeChargeBalance() {
		return freeChargeBalance;
	}

	public int getPaytmBalanceColor(Context context) {
		return getBalanceColor(context, paytmBalance);
	}

	public int getMobikwikBalanceColor(Context context) {
		return getBalanceColor(context, mobikwikBalance);
	}

	public int getFreeChargeBalanceColor(Context context) {
		return getBalanceColor(context, freeChargeBalance);
	}

	/**
	 * Returns a resolved color value, not a resource id. Example: -0.5 gives R.color.red, while 0
	 * or 12.0 gives R.color.text_color.
	 */
	private static int getBalanceColor(Context context, double balance) {
		return context.getResources().getColor(balance < 0 ? R.color.red : R.color.text_color);
	}
}
