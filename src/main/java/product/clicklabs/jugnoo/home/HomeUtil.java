package product.clicklabs.jugnoo.home;

import java.util.Map;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;

public class HomeUtil {

	/**
	 * Adds the params that every call to the server sends.
	 */
	public void putDefaultParams(Map<String, String> params) {
		params.put("device_type", "0");
		params.put("app_version", "1");
	}

	/**
	 * The first enabled payment option that the selected region does not restrict, cash when there
	 * is none.
	 */
	public static int getFallbackPaymentOption(int paymentOption, HomeActivity activity) {
		Region region = activity.getSlidingBottomPanel().getRequestRideOptionsFragment().getRegionSelected();
		for (PaymentModeConfigData data : MyApplication.getInstance().getWalletCore().getPaymentModeConfigDatas()) {
			if (data.getEnabled() == 1 && data.getPaymentOption() != paymentOption
					&& (region == null || !region.getRestrictedPaymentModes().contains(data.getPaymentOption()))) {
				return data.getPaymentOption();
			}
		}
		return PaymentOption.CASH.getOrdinal();
	}
}
