/*
 * SplashNewActivity keeps the raw integer in Data.deepLinkIndex and uses -1, which no constant
 * here has, to mean no link. getOrdinal returns that wire value, which runs from 0 to 25 without
 * gaps.
 */
package product.clicklabs.jugnoo.datastructure;

/**
 * Deep-link indexes, as sent in the launch intent's "deepindex" extra.
 */
public enum AppLinkIndex {
	INVITE_AND_EARN(0),
	JUGNOO_CASH(1),
	PROMOTIONS(2),
	RIDE_HISTORY(3),
	SUPPORT(4),
	ABOUT(5),
	ACCOUNT(6),
	NOTIFICATION_CENTER(7),
	GAME_PAGE(8),
	FRESH_PAGE(9),
	MEAL_PAGE(10),
	DELIVERY_PAGE(11),
	AUTO_PAGE(12),
	GROCERY_PAGE(13),
	CHAT_PAGE(14),
	MENUS_PAGE(15),
	DELIVERY_CUSTOMER_PAGE(16),
	PAY_PAGE(17),
	JUGNOO_STAR(18),
	SUBSCRIPTION_PLAN_OPTION_SCREEN(19),
	WALLET_TRANSACTIONS(20),
	FEED_PAGE(21),
	PROS_PAGE(22),
	FUGU_SUPPORT(23),
	TICKET_SUPPORT(24),
	REINVITE_USERS(25);

	private int ordinal;

	AppLinkIndex(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
