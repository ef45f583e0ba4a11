package product.clicklabs.jugnoo.datastructure;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;

import java.util.ArrayList;

import product.clicklabs.jugnoo.home.models.Region;

/**
 * The ride part of the login reply, the ended ride's feedback reasons, and the payment option the
 * user has chosen.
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

	/** Keeps the reasons that the ride status reply gives for the ride that has ended. */
	public void setFeedbackReasons(JSONArray reasons) {
		feedbackReasons.clear();
		for (int i = 0; reasons != null && i < reasons.length(); i++) {
			feedbackReasons.add(reasons.optString(i));
		}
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
