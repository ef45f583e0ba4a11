package product.clicklabs.jugnoo;

import product.clicklabs.jugnoo.datastructure.RideData;
import product.clicklabs.jugnoo.datastructure.UserData;

/**
 * What the login reply gave, and the deep link that the launch intent carried.
 */
public class Data {
	public static UserData userData;
	public static RideData rideData;
	public static AppConfig appConfig;

	public static int deepLinkIndex = -1;
	public static int deepLinkOrderId;
	public static int deepLinkProductType;

	public static class AppConfig {
		private String currency;

		public String getCurrency() {
			return currency;
		}
	}
}
