/*
 * getTag returns the display text that FreshActivity compares with its section extra. PAY
 * therefore opens funds transfer only when the extra is exactly "Pay", case included.
 */
package product.clicklabs.jugnoo.datastructure;

public enum MenuInfoTags {
	GET_A_RIDE("Get a Ride"),
	WALLET("Wallet"),
	FREE_RIDES("Free Rides"),
	OFFERS("Offers"),
	HISTORY("History"),
	SUPPORT("Support"),
	ABOUT("About"),
	INBOX("Inbox"),
	GAME("Game"),
	FRESH("Fresh"),
	MEALS("Meals"),
	GROCERY("Grocery"),
	MENUS("Menus"),
	DELIVERY("Delivery"),
	DELIVERY_CUSTOMER("Delivery Customer"),
	FEED("Feed"),
	PROS("Pros"),
	PAY("Pay"),
	JUGNOO_STAR("Star"),
	FUGU_SUPPORT("Chat Support"),
	TICKET_SUPPORT("Ticket Support");

	private String tag;

	MenuInfoTags(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
