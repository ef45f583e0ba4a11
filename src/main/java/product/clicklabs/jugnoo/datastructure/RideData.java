package product.clicklabs.jugnoo.datastructure;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import product.clicklabs.jugnoo.home.models.Region;

/**
 * The ride part of the login reply, and the payment option the user has chosen.
 */
public class RideData {
	private LatLng pickup;
	private ChatConfig chatConfig;
	private int rideEndGoodFeedbackViewType;
	private ArrayList<String> feedbackReasons = new ArrayList<>();
	private ArrayList<Region> regions = new ArrayList<>();
	private int razorpayEnabled;
	private int paymentOption = PaymentOption.CASH.getOrdinal();

	public LatLng getPickup() {
		return pickup;
	}

	public ChatConfig getChatConfig() {
		return chatConfig;
	}

	public int getRideEndGoodFeedbackViewType() {
		return rideEndGoodFeedbackViewType;
	}

	public ArrayList<String> getFeedbackReasons() {
		return feedbackReasons;
	}

	public ArrayList<Region> getRegions() {
		return regions;
	}

	public boolean isRazorpayEnabled() {
		return razorpayEnabled == 1;
	}

	public int getPaymentOption() {
		return paymentOption;
	}

	public void setPaymentOption(int paymentOption) {
		this.paymentOption = paymentOption;
	}

	public PaymentOption getPaymentOptionInfo() {
		for (PaymentOption option : PaymentOption.values()) {
			if (option.getOrdinal() == paymentOption) {
				return option;
			}
		}
		return PaymentOption.CASH;
	}

	public static class ChatConfig {
		private int chatEnabled;

		public int getChatEnabled() {
			return chatEnabled;
		}
	}
}
