/*
 * Builds and maintains the payment-mode picker shown in the home screen's sliding bottom panel. On
 * each resume, addPaymentOptions empties walletContainer and re-adds the reusable row views in the
 * order of the wallet core's enabled payment mode configs, filtered against the first region's
 * restricted modes. updateWalletBalances then fills in the wallet balances and labels and calls
 * applySelectedOption, which validates Data.rideData's payment option, swaps in a fallback when
 * the current region restricts it, and marks the matching radio selected and the other fourteen
 * normal. Row clicks go through onClick to WalletCore.selectPaymentOption with the activity's
 * selector callback, after which the home payment UI is redrawn and an analytics event is logged.
 * Data.rideData's payment option is the state all these paths share, and the card lists also store
 * the chosen card id in Prefs.
 */
package product.clicklabs.jugnoo.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.analytics.GAUtils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.adapters.CorporatesAdapter;
import product.clicklabs.jugnoo.adapters.StripeCardAdapter;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.retrofit.model.Corporate;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.wallet.WalletCore;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import production.ori.customer.R;

public class SlidingBottomCashFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; every view field below is looked up from it.
     */
    private View rootView;
    private ScrollView rootScrollView;
    /**
     * Radio indicators, one per payment row, switched only through selectRadio in
     * applySelectedOption, so a new row's radio has to be added to every selectRadio call there.
     */
    private ImageView paytmRadio, cashRadio, mpesaRadio, stripeCardRadio, acceptCardRadio,
            payStackRadio, mobikwikRadio, freeChargeRadio, otherModesIcon, corporateIcon, posIcon,
            payFortRadio, payWayRadio, peachRadio, directPayRadio;
    /**
     * Row views looked up once in onCreateView, then detached and re-added to walletContainer on
     * each addPaymentOptions pass; taps on them are handled by onClick.
     */
    private RelativeLayout paytmLayout, mpesaLayout, stripeCardLayout, acceptCardLayout,
            payFortLayout, payWayLayout, peachLayout, payStackLayout, mobikwikLayout,
            freeChargeLayout, directPayLayout;
    /**
     * walletContainer is the parent that addPaymentOptions rebuilds; the other LinearLayouts are
     * rows placed into it.
     */
    private LinearLayout cashLayout, otherModesLayout, corporateLayout, posLayout, walletContainer;
    /**
     * The card labels are overwritten with the first saved card or an add-card prompt by
     * addPaymentOptions, and the wallet labels and balances by updateWalletBalances.
     */
    private TextView paytmLabel, paytmValue, mpesaLabel, mpesaValue, mobikwikValue, mobikwikLabel,
            stripeCardLabel, freeChargeLabel, freeChargeValue, otherModesLabel, payFortLabel,
            payWayLabel, peachLabel, acceptCardLabel, payStackLabel, directPayLabel;
    /**
     * Icons set together with their labels, either through WalletCore.setCardDetails or to the
     * default card drawable.
     */
    private ImageView payFortIcon, payWayIcon, peachIcon, acceptCardIcon, payStackIcon, directPayIcon;
    /**
     * Vertical lists set up in onCreateView; corporatesList is inserted whenever the corporate
     * mode is shown, and the two card lists only when their mode has card data.
     */
    private RecyclerView corporatesList, stripeCardsList, directPayCardsList;

    private Bundle args = new Bundle();

    /**
     * Set in onCreateView by casting getActivity(), so this fragment must be hosted by
     * HomeActivity; the click, balance and adapter code all read it.
     */
    private HomeActivity homeActivity;

    /**
     * Created on the first pass that shows the corporate mode and kept across later passes, which
     * only reattach it to corporatesList.
     */
    private CorporatesAdapter corporatesAdapter;
    /**
     * Replaced on each pass that shows their mode with cards present; if a later pass has no
     * cards, the old adapter stays in the field and applySelectedOption still refreshes it.
     */
    private StripeCardAdapter stripeCardAdapter, directPayCardAdapter;

    /**
     * Rebuilds walletContainer's children from the wallet core's payment mode configs. Rows appear
     * in config list order, only configs with enabled equal to 1 add anything, and an exception
     * anywhere stops the rest of the pass and is only printed, leaving whatever rows were already
     * added.
     */
    private void addPaymentOptions() {
        try {
            // Starts empty so that, with no regions at all, the empty-list test below lets every
            // common mode through.
            ArrayList<Integer> restrictedPaymentModes = new ArrayList<>();
            final ArrayList<Region> regionArrayList = Data.rideData.getRegions();
            // Only the first region's restrictions are used here, while applySelectedOption uses
            // the selected region when there are several, so the shown rows and the selection can
            // follow different regions.
            if(regionArrayList.size()>0){
                restrictedPaymentModes = regionArrayList.get(0).getRestrictedPaymentModes();
            }
            final ArrayList<PaymentModeConfigData> paymentModeConfigDatas;
            paymentModeConfigDatas= MyApplication.getInstance().getWalletCore().
                    getPaymentModeConfigDatas();
            // With a null or empty config list the container is left untouched and keeps whatever
            // rows it already had.
            if(paymentModeConfigDatas!=null && paymentModeConfigDatas.size()>0){
                // Row views are reused across resumes, and addView throws IllegalStateException
                // for a view that already has a parent, so emptying the container first lets each
                // pass add them again.
                walletContainer.removeAllViews();
            for(PaymentModeConfigData paymentModeConfigData:paymentModeConfigDatas){
                if(paymentModeConfigData.getEnabled()==1){
                    // modes not listed for the first region, or all modes when it lists none
                    if(restrictedPaymentModes.size()>0 && !restrictedPaymentModes.contains(paymentModeConfigData.getPaymentOption()) || (restrictedPaymentModes.size()==0)) {
                        if(paymentModeConfigData.getPaymentOption()==PaymentOption.PAYTM.getOrdinal()){
                            walletContainer.addView(paytmLayout);
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.MPESA.getOrdinal()){
                            walletContainer.addView(mpesaLayout);
                            // MPESA and RAZOR_PAY rows take their label from the config's display
                            // name rather than a fixed string.
                            mpesaLabel.setText(paymentModeConfigData.getDisplayName());
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.MOBIKWIK.getOrdinal()){
                            walletContainer.addView(mobikwikLayout);
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.FREECHARGE.getOrdinal()){
                            walletContainer.addView(freeChargeLayout);
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.CASH.getOrdinal()){
                            // CASH and POS rows need no extra data and are added as they are.
                            walletContainer.addView(cashLayout);
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.RAZOR_PAY.getOrdinal())
                        {
                            // RAZOR_PAY also needs the ride data's razorpay flag; with the flag
                            // off the config is skipped even though it is enabled.
                            if(Data.rideData!=null && Data.rideData.isRazorpayEnabled()) {
                                walletContainer.addView(otherModesLayout);
                                otherModesLabel.setText(paymentModeConfigData.getDisplayName());
                            }
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.POS.getOrdinal())
                        {
                            walletContainer.addView(posLayout);
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.CORPORATE.getOrdinal()){
                            walletContainer.addView(corporateLayout);
                            // The corporate list goes in right after its header row so it shows
                            // beneath it.
                            walletContainer.addView(corporatesList);

                            if (corporatesAdapter == null) {
                                // Picking a corporate while another mode is active runs the same
                                // path as tapping the corporate row; when CORPORATE is already the
                                // ride's option, that path is not run again.
                                corporatesAdapter = new CorporatesAdapter(paymentModeConfigData.getCorporates(), corporatesList, null, new CorporatesAdapter.OnSelectedCallback() {
                                    @Override
                                    public void onCorporateSelected(Corporate corporate) {
                                        if(Data.rideData.getPaymentOption() != PaymentOption.CORPORATE.getOrdinal()) {
                                            onClick(corporateLayout);
                                        }
                                    }
                                });
                            }
                            corporatesList.setAdapter(corporatesAdapter);
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.STRIPE_CARDS.getOrdinal()){
                            // Without card data neither the list nor a new adapter is created, and
                            // only the add-card row below appears.
                            if (paymentModeConfigData.getCardsData() != null) {
                                walletContainer.addView(stripeCardsList);
                                stripeCardAdapter = new StripeCardAdapter(paymentModeConfigData.getCardsData(),
                                        stripeCardsList, Fonts.medium(homeActivity), new StripeCardAdapter.OnSelectedCallback() {
                                    @Override
                                    public void onCardSelected(StripeCardData stripeCardData, int pos) {
                                        // The card id is saved under the "selected_stripe_card"
                                        // key before the activity's selector callback is told that
                                        // STRIPE_CARDS was chosen.
                                        Prefs.with(homeActivity).save("selected_stripe_card", stripeCardData.getCardId());
                                        homeActivity.getCallbackPaymentOptionSelector().onPaymentOptionSelected(PaymentOption.STRIPE_CARDS);
                                    }
                                }, homeActivity);
                                stripeCardsList.setAdapter(stripeCardAdapter);
                                // Marks the adapter's default card straight after it is attached
                                // to the list.
                                stripeCardAdapter.selectDefaultItem();
                            }
                            // The add-card row always follows the saved cards, whether or not any
                            // exist.
                            walletContainer.addView(stripeCardLayout);
                            stripeCardLabel.setText(R.string.add_card_payments);
                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.ACCEPT_CARD.getOrdinal()){
                            walletContainer.addView(acceptCardLayout);
                            // Only the first saved card is shown on this row; with none, the row
                            // reads as an add-card prompt with the default card icon.
                            if (paymentModeConfigData.getCardsData() != null && paymentModeConfigData.getCardsData().size() > 0) {
                                WalletCore.setCardDetails(getActivity(),
                                        paymentModeConfigData.getCardsData().get(0), acceptCardLabel, acceptCardIcon);
                            } else {
                                acceptCardLabel.setText(getString(R.string.add_card_payments));
                                acceptCardIcon.setImageResource(R.drawable.ic_card_default);
                            }

                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.PAY_STACK_CARD.getOrdinal()){
                            walletContainer.addView(payStackLayout);

                            // Same single-card display as ACCEPT_CARD, here for PAY_STACK_CARD.
                            if (paymentModeConfigData.getCardsData() != null && paymentModeConfigData.getCardsData().size() > 0) {
                                WalletCore.setCardDetails(getActivity(),
                                        paymentModeConfigData.getCardsData().get(0), payStackLabel, payStackIcon);
                            } else {
                                payStackLabel.setText(getString(R.string.add_card_payments));
                                payStackIcon.setImageResource(R.drawable.ic_card_default);
                            }

                        }
                    } else {
                        // Reached only when the first region has restrictions and this mode is
                        // among them; only these four modes are added on this path. Example:
                        // restrictions holding the PAYFORT ordinal with an enabled PAYFORT config
                        // add payFortLayout, while with an empty restriction list the PAYFORT
                        // config takes the branch above, matches no case there and adds nothing.
                        if(paymentModeConfigData.getPaymentOption()==PaymentOption.PAYFORT.getOrdinal()){
                                walletContainer.addView(payFortLayout);

                                // Like the card rows above, only the first saved card is shown;
                                // PAYWAY and PEACH below repeat the same pattern.
                                if (paymentModeConfigData.getCardsData() != null && paymentModeConfigData.getCardsData().size() > 0) {
                                    WalletCore.setCardDetails(getActivity(),
                                            paymentModeConfigData.getCardsData().get(0), payFortLabel, payFortIcon);
                                } else {
                                    payFortLabel.setText(getString(R.string.add_card_payments));
                                    payFortIcon.setImageResource(R.drawable.ic_card_default);
                                }

                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.PAYWAY.getOrdinal()){
                                walletContainer.addView(payWayLayout);

                                if (paymentModeConfigData.getCardsData() != null && paymentModeConfigData.getCardsData().size() > 0) {
                                    WalletCore.setCardDetails(getActivity(),
                                            paymentModeConfigData.getCardsData().get(0), payWayLabel, payWayIcon);
                                } else {
                                    payWayLabel.setText(getString(R.string.add_card_payments));
                                    payWayIcon.setImageResource(R.drawable.ic_card_default);
                                }

                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.PEACH.getOrdinal()){
                                walletContainer.addView(peachLayout);

                                if (paymentModeConfigData.getCardsData() != null && paymentModeConfigData.getCardsData().size() > 0) {
                                    WalletCore.setCardDetails(getActivity(),
                                            paymentModeConfigData.getCardsData().get(0), peachLabel, peachIcon);
                                } else {
                                    peachLabel.setText(getString(R.string.add_card_payments));
                                    peachIcon.setImageResource(R.drawable.ic_card_default);
                                }

                        }else if(paymentModeConfigData.getPaymentOption()==PaymentOption.DIRECTPAY.getOrdinal()){
                            // DIRECTPAY shows either a card list or a plain add-card row, unlike
                            // STRIPE_CARDS, which always adds its add-card row after the list.
                            if (paymentModeConfigData.getCardsData() != null && paymentModeConfigData.getCardsData().size() > 0) {
                                walletContainer.addView(directPayCardsList);
                                directPayCardAdapter = new StripeCardAdapter(paymentModeConfigData.getCardsData(),
                                        directPayCardsList, Fonts.medium(homeActivity), new StripeCardAdapter.OnSelectedCallback() {
                                    @Override
                                    public void onCardSelected(StripeCardData stripeCardData, int pos) {
                                        // Writes the same "selected_stripe_card" key as the Stripe
                                        // list, so whichever list was used last decides the stored
                                        // card.
                                        Prefs.with(homeActivity).save("selected_stripe_card", stripeCardData.getCardId());
                                        homeActivity.getCallbackPaymentOptionSelector().onPaymentOptionSelected(PaymentOption.DIRECTPAY);
                                    }
                                }, homeActivity);
                                directPayCardsList.setAdapter(directPayCardAdapter);
                                directPayCardAdapter.selectDefaultItem();
                            } else {
                                // Without saved cards the plain DIRECTPAY row gets the default
                                // card icon and an add-card label from the action_add_card_pay_way
                                // string.
                                walletContainer.addView(directPayLayout);
                                directPayIcon.setImageResource(R.drawable.ic_card_default);
                                directPayLabel.setText(homeActivity.getString(R.string.action_add_card_pay_way));
                            }
                        }
                    }
                }
            }
            }
        } catch (Exception e) {
            // Any failure is only printed; rows added before it stay in the container.
            e.printStackTrace();
        }
    }

    /**
     * Sets the first view to the selected drawable and every view in imageViews to the normal one.
     * Callers must pass every other radio, since one left out keeps its previous drawable; a null
     * view throws, and the catch leaves the later views in the list unchanged.
     */
    private void selectRadio(ImageView imageViewSelected, ImageView... imageViews) {
        try {
            imageViewSelected.setImageResource(R.drawable.ic_radio_button_selected);
            for (ImageView imageView : imageViews) {
                imageView.setImageResource(R.drawable.ic_radio_button_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalises the ride's payment option against the wallet core and the current region's
     * restrictions, stores it in Data.rideData, refreshes the card and corporate adapters, then
     * selects the radio for the stored option. The radio chain reads Data.rideData after the
     * store, so it shows the fallback whenever one was applied.
     */
    private void applySelectedOption(){
        try {
            int paymentOption = MyApplication.getInstance().getWalletCore().getValidPaymentOption(Data.rideData.getPaymentOption());
            final ArrayList<Region> regionArrayList = Data.rideData.getRegions();
            Region region = null;
            // With several regions the one picked in the request-ride options fragment supplies
            // the restrictions; with one region it is used directly; with none, region stays null
            // and no restriction applies.
            if(regionArrayList.size()>1){
                region = homeActivity.slidingBottomPanel.getRequestRideOptionsFragment().getRegionSelected();
            } else if(regionArrayList.size()>0){
                region = regionArrayList.get(0);
            }

            if(region!=null && region.getRestrictedPaymentModes().size()>0){
                // Example: option PAYTM with the region restricting the PAYTM ordinal stores
                // whatever HomeUtil.getFallbackPaymentOption returns for it; an unrestricted
                // option is stored as getValidPaymentOption returned it.
                if(region.getRestrictedPaymentModes().contains(paymentOption)){
                    Data.rideData.setPaymentOption(HomeUtil.getFallbackPaymentOption(paymentOption,homeActivity));
                } else {
                    Data.rideData.setPaymentOption(paymentOption);
                }

            } else {
                Data.rideData.setPaymentOption(paymentOption);
            }

            // Runs after the option is stored; each adapter is null until addPaymentOptions has
            // built it, hence the checks.
            if (corporatesAdapter != null) {
                corporatesAdapter.refreshSelection();
            }

            if (stripeCardAdapter != null) {
                stripeCardAdapter.refreshSelection();
            }
            if (directPayCardAdapter != null) {
                directPayCardAdapter.refreshSelection();
            }


            // Each branch passes the chosen radio first and the other fourteen after it; any
            // option matching no branch, CASH included, reaches the last branch and selects the
            // cash radio.
            if (PaymentOption.PAYTM.getOrdinal() ==  Data.rideData.getPaymentOption()) {
                selectRadio(paytmRadio, mpesaRadio, mobikwikRadio, cashRadio, freeChargeRadio, otherModesIcon, stripeCardRadio, acceptCardRadio, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else if (PaymentOption.MOBIKWIK.getOrdinal() ==  Data.rideData.getPaymentOption()) {
                selectRadio(mobikwikRadio, mpesaRadio, paytmRadio, cashRadio, freeChargeRadio, otherModesIcon, stripeCardRadio, acceptCardRadio, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else if (PaymentOption.MPESA.getOrdinal() ==  Data.rideData.getPaymentOption()) {
                selectRadio(mpesaRadio, mobikwikRadio, paytmRadio, cashRadio, freeChargeRadio, otherModesIcon, stripeCardRadio, acceptCardRadio, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else if (PaymentOption.FREECHARGE.getOrdinal() ==  Data.rideData.getPaymentOption()) {
                selectRadio(freeChargeRadio, mpesaRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, stripeCardRadio, acceptCardRadio, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else if (PaymentOption.RAZOR_PAY.getOrdinal() ==  Data.rideData.getPaymentOption()) {
                selectRadio(otherModesIcon, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, stripeCardRadio, acceptCardRadio, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else if (PaymentOption.STRIPE_CARDS.getOrdinal() ==  Data.rideData.getPaymentOption()) {
                selectRadio(stripeCardRadio, acceptCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else if (PaymentOption.ACCEPT_CARD.getOrdinal() ==  Data.rideData.getPaymentOption()) {
                selectRadio(acceptCardRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else if(PaymentOption.PAY_STACK_CARD.getOrdinal() ==  Data.rideData.getPaymentOption()){
                selectRadio(payStackRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, acceptCardRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            }else if(PaymentOption.PAYFORT.getOrdinal() ==  Data.rideData.getPaymentOption()){
                selectRadio(payFortRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, acceptCardRadio,corporateIcon,posIcon,payStackRadio,payWayRadio,peachRadio,directPayRadio);
            }else if(PaymentOption.PAYWAY.getOrdinal() ==  Data.rideData.getPaymentOption()){
                selectRadio(payWayRadio, payFortRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, acceptCardRadio,corporateIcon,posIcon,payStackRadio,peachRadio,directPayRadio);
            }else if(PaymentOption.PEACH.getOrdinal() ==  Data.rideData.getPaymentOption()){
                selectRadio(peachRadio, payWayRadio, payFortRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, acceptCardRadio,corporateIcon,posIcon,payStackRadio,directPayRadio);
            }else if(PaymentOption.DIRECTPAY.getOrdinal() ==  Data.rideData.getPaymentOption()){
                selectRadio(directPayRadio, payWayRadio, payFortRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, acceptCardRadio,corporateIcon,posIcon,payStackRadio,peachRadio);
                // DIRECTPAY and CORPORATE also reselect their adapter's default item once the
                // radio is set.
                if (directPayCardAdapter != null) {
                    directPayCardAdapter.selectDefaultItem();
                }
            } else if (PaymentOption.CORPORATE.getOrdinal() == Data.rideData.getPaymentOption()) {
                selectRadio(corporateIcon,payStackRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, acceptCardRadio,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
                if (corporatesAdapter != null) {
                    corporatesAdapter.selectDefaultItem();
                }
            } else if (PaymentOption.POS.getOrdinal() == Data.rideData.getPaymentOption()) {
                selectRadio(posIcon,corporateIcon,payStackRadio, stripeCardRadio, mpesaRadio, freeChargeRadio, mobikwikRadio, paytmRadio, cashRadio, otherModesIcon, acceptCardRadio,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            } else{
                selectRadio(cashRadio, mpesaRadio, paytmRadio, mobikwikRadio, freeChargeRadio, otherModesIcon, stripeCardRadio, acceptCardRadio, payStackRadio,corporateIcon,posIcon,payFortRadio,payWayRadio,peachRadio,directPayRadio);
            }

        } catch (Exception e) {
            // A failure stops the rest of this method, so the radios can keep the drawables from
            // the previous selection.
            e.printStackTrace();
        }

    }

    /**
     * Writes the validated option back, shows the three wallet balances with their colours,
     * switches each wallet row between its balance and an add-wallet label by its enabled flag,
     * and ends with applySelectedOption. It reads views set in onCreateView, so calling it before
     * view creation only ends in a printed exception.
     */
    public void updateWalletBalances() {
        try {
            int paymentOption = MyApplication.getInstance().getWalletCore().getValidPaymentOption(Data.rideData.getPaymentOption());
            // Stored before the labels are set; applySelectedOption validates it again at the end
            // and may swap in a region fallback.
            Data.rideData.setPaymentOption(paymentOption);

            // Each balance is formatted with the rupees_value_format string resource from its
            // Data.userData value, and its colour also comes from userData.
            paytmValue.setText(String.format(homeActivity.getResources().getString(R.string.rupees_value_format), Data.userData.getPaytmBalance()));
            paytmValue.setTextColor(Data.userData.getPaytmBalanceColor(homeActivity));
            mobikwikValue.setText(String.format(homeActivity.getResources().getString(R.string.rupees_value_format), Data.userData.getMobikwikBalance()));
            mobikwikValue.setTextColor(Data.userData.getMobikwikBalanceColor(homeActivity));
            freeChargeValue.setText(String.format(homeActivity.getResources().getString(R.string.rupees_value_format), Data.userData.getFreeChargeBalance()));
            freeChargeValue.setTextColor(Data.userData.getFreeChargeBalanceColor(homeActivity));

            // An enabled flag of 1 shows the balance under the wallet's name; any other value
            // hides the balance and turns the label into an add-wallet prompt.
            if (Data.userData.getPaytmEnabled() == 1) {
                paytmValue.setVisibility(View.VISIBLE);
                paytmLabel.setText(homeActivity.getResources().getString(R.string.paytm_wallet));

            } else {
                paytmValue.setVisibility(View.GONE);
                paytmLabel.setText(homeActivity.getResources().getString(R.string.nl_add_paytm_wallet));
            }

            if (Data.userData.getMobikwikEnabled() == 1) {
                mobikwikValue.setVisibility(View.VISIBLE);
                mobikwikLabel.setText(homeActivity.getResources().getString(R.string.mobikwik_wallet));
            } else {
                mobikwikValue.setVisibility(View.GONE);
                mobikwikLabel.setText(homeActivity.getResources().getString(R.string.add_mobikwik_wallet));
            }

            if (Data.userData.getFreeChargeEnabled() == 1) {
                freeChargeValue.setVisibility(View.VISIBLE);
                freeChargeLabel.setText(homeActivity.getResources().getString(R.string.freecharge_wallet));
            } else {
                freeChargeValue.setVisibility(View.GONE);
                freeChargeLabel.setText(homeActivity.getResources().getString(R.string.add_freecharge_wallet));
            }
            applySelectedOption();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout, looks up every row, radio, label and list, sets fonts and click
     * listeners, and hands the root scroll view to the sliding panel. No options are filled in
     * here; onResume does that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sliding_bottom_cash, container, false);

        // The cast fails if the host is not a HomeActivity, and every later step depends on this
        // field.
        homeActivity = (HomeActivity) getActivity();

        rootScrollView = rootView.findViewById(R.id.linearLayoutRoot);
        // The lookup is null-checked and the scaling step is wrapped, so a failure there does not
        // stop the rest of the setup.
        if (null != rootScrollView) {
            try {
                new ASSL(getActivity(), rootScrollView, 1134, 720, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        walletContainer = rootView.findViewById(R.id.linearLayoutWalletContainer);
        paytmRadio = rootView.findViewById(R.id.imageViewRadioPaytm);
        stripeCardRadio = rootView.findViewById(R.id.imageViewRadioStripeCard);
        acceptCardRadio = rootView.findViewById(R.id.imageViewRadioAcceptCard);
        payStackRadio = rootView.findViewById(R.id.imageViewRadioPayStack);
        payFortRadio = rootView.findViewById(R.id.imageViewRadioPayFort);
        payWayRadio = rootView.findViewById(R.id.imageViewRadioPayWay);
        peachRadio = rootView.findViewById(R.id.imageViewRadioPeach);
        directPayRadio = rootView.findViewById(R.id.imageViewRadioDirectpay);
        mpesaRadio = rootView.findViewById(R.id.imageViewRadioMpesa);
        mobikwikRadio = rootView.findViewById(R.id.imageViewRadioMobikwik);
        cashRadio = rootView.findViewById(R.id.imageViewRadioCash);
        freeChargeRadio = rootView.findViewById(R.id.imageViewRadioFreeCharge);
        otherModesIcon = rootView.findViewById(R.id.ivOtherModesToPay);
        corporateIcon = rootView.findViewById(R.id.ivCorporate);
        posIcon = rootView.findViewById(R.id.ivPos);
        corporatesList = rootView.findViewById(R.id.rvCorporates);
        // Each list gets its own vertical LinearLayoutManager and setHasFixedSize(false), since
        // its height depends on how many corporates or cards its adapter holds.
        corporatesList.setLayoutManager(new LinearLayoutManager(homeActivity));
        corporatesList.setHasFixedSize(false);
        stripeCardsList = rootView.findViewById(R.id.rvStripeCardsSlidingBottom);
        stripeCardsList.setLayoutManager(new LinearLayoutManager(homeActivity));
        stripeCardsList.setHasFixedSize(false);
        directPayCardsList = rootView.findViewById(R.id.rvDirectPayCardsSlidingBottom);
        directPayCardsList.setLayoutManager(new LinearLayoutManager(homeActivity));
        directPayCardsList.setHasFixedSize(false);
        paytmValue = rootView.findViewById(R.id.textViewPaytmValue);
        paytmValue.setTypeface(Fonts.regular(getActivity()));
        paytmLabel = rootView.findViewById(R.id.textViewPaytm);
        paytmLabel.setTypeface(Fonts.regular(getActivity()));
        stripeCardLabel = rootView.findViewById(R.id.textViewStripeCard);
        acceptCardLabel = rootView.findViewById(R.id.textViewAcceptCard);
        payStackLabel = rootView.findViewById(R.id.textViewPayStack);
        payFortLabel = rootView.findViewById(R.id.textViewPayFort);
        payWayLabel = rootView.findViewById(R.id.textViewPayWay);
        peachLabel = rootView.findViewById(R.id.textViewPeach);
        directPayLabel = rootView.findViewById(R.id.textViewDirectpay);
        payFortIcon = rootView.findViewById(R.id.ivPayFortIcon);
        payWayIcon = rootView.findViewById(R.id.ivPayWayIcon);
        peachIcon = rootView.findViewById(R.id.ivPeachIcon);
        acceptCardIcon = rootView.findViewById(R.id.ivAcceptCardIcon);
        payStackIcon = rootView.findViewById(R.id.ivPayStackIcon);
        directPayIcon = rootView.findViewById(R.id.ivDirectpayIcon);
        stripeCardLabel.setTypeface(Fonts.regular(getActivity()));
        acceptCardLabel.setTypeface(Fonts.regular(getActivity()));
        payStackLabel.setTypeface(Fonts.regular(getActivity()));
        payFortLabel.setTypeface(Fonts.regular(getActivity()));
        payWayLabel.setTypeface(Fonts.regular(getActivity()));
        peachLabel.setTypeface(Fonts.regular(homeActivity));
        directPayLabel.setTypeface(Fonts.regular(homeActivity));
        mpesaValue = rootView.findViewById(R.id.textViewMpesaValue);
        mpesaValue.setTypeface(Fonts.regular(getActivity()));
        mpesaLabel = rootView.findViewById(R.id.textViewMpesa);
        mpesaLabel.setTypeface(Fonts.regular(getActivity()));
        mobikwikLabel = rootView.findViewById(R.id.textViewMobikwik);
        mobikwikLabel.setTypeface(Fonts.regular(getActivity()));
        mobikwikValue = rootView.findViewById(R.id.textViewMobikwikValue);
        mobikwikValue.setTypeface(Fonts.regular(getActivity()));
        freeChargeLabel = rootView.findViewById(R.id.textViewFreeCharge);
        freeChargeLabel.setTypeface(Fonts.regular(getActivity()));
        freeChargeValue = rootView.findViewById(R.id.textViewFreeChargeValue);
        freeChargeValue.setTypeface(Fonts.regular(getActivity()));
        otherModesLabel = rootView.findViewById(R.id.tvOtherModesToPay);
        paytmLayout = rootView.findViewById(R.id.relativeLayoutPaytm);
        stripeCardLayout = rootView.findViewById(R.id.relativeLayoutStripeCard);
        acceptCardLayout = rootView.findViewById(R.id.relativeLayoutAcceptCard);
        payStackLayout = rootView.findViewById(R.id.relativeLayoutPayStack);
        payFortLayout = rootView.findViewById(R.id.relativeLayoutPayFort);
        payWayLayout = rootView.findViewById(R.id.relativeLayoutPayWay);
        peachLayout = rootView.findViewById(R.id.relativeLayoutPeach);
        directPayLayout = rootView.findViewById(R.id.relativeLayoutDirectpay);
        mpesaLayout = rootView.findViewById(R.id.relativeLayoutMpesa);
        mobikwikLayout = rootView.findViewById(R.id.relativeLayoutMobikwik);
        cashLayout = rootView.findViewById(R.id.linearLayoutCash);
        otherModesLayout = rootView.findViewById(R.id.llOtherModesToPay);
        corporateLayout = rootView.findViewById(R.id.llCorporate);
        posLayout = rootView.findViewById(R.id.llPos);
        // The cash label is not kept in a field; only its font is set here.
        TextView cashLabel = rootView.findViewById(R.id.textViewCash);
        cashLabel.setTypeface(Fonts.regular(getActivity()));
        freeChargeLayout = rootView.findViewById(R.id.relativeLayoutFreeCharge);

        // Every row, including ones addPaymentOptions may never add, routes taps to onClick.
        paytmLayout.setOnClickListener(this);
        stripeCardLayout.setOnClickListener(this);
        acceptCardLayout.setOnClickListener(this);
        payStackLayout.setOnClickListener(this);
        mpesaLayout.setOnClickListener(this);
        mobikwikLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        freeChargeLayout.setOnClickListener(this);
        otherModesLayout.setOnClickListener(this);
        corporateLayout.setOnClickListener(this);
        payFortLayout.setOnClickListener(this);
        payWayLayout.setOnClickListener(this);
        peachLayout.setOnClickListener(this);
        directPayLayout.setOnClickListener(this);
        posLayout.setOnClickListener(this);

        // Registers the root scroll view with the sliding-up panel so drags inside it can scroll
        // the content instead of always moving the panel.
        homeActivity.getSlidingBottomPanel().getSlidingUpPanelLayout().setScrollableView(rootScrollView);

        return rootView;
    }

    /**
     * Rebuilds the rows before updating balances, since applySelectedOption inside
     * updateWalletBalances refreshes the adapters that addPaymentOptions creates; in the other
     * order a first resume would mark the selection before any adapter exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        addPaymentOptions();
        updateWalletBalances();
    }

    /**
     * Maps the tapped row to its PaymentOption and passes it to WalletCore.selectPaymentOption
     * with the activity's selector callback; an unknown id selects nothing but still redraws the
     * home UI. The redraw uses Data.rideData's option info and the region selected in the
     * request-ride options fragment.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.relativeLayoutStripeCard:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.STRIPE_CARDS, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutAcceptCard:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.ACCEPT_CARD, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutPayFort:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.PAYFORT, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutPayWay:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.PAYWAY, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutPeach:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.PEACH, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutPayStack:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.PAY_STACK_CARD, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutPaytm:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.PAYTM, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutMpesa:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.MPESA, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutMobikwik:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.MOBIKWIK, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutFreeCharge:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.FREECHARGE, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.linearLayoutCash:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.CASH, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.llOtherModesToPay:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.RAZOR_PAY, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.llPos:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.POS, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.llCorporate:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.CORPORATE, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                case R.id.relativeLayoutDirectpay:
                    MyApplication.getInstance().getWalletCore().selectPaymentOption(homeActivity, PaymentOption.DIRECTPAY, homeActivity.getCallbackPaymentOptionSelector());
                    break;
                default:
                    break;
            }
            homeActivity.updatePaymentOptionUi(Data.rideData.getPaymentOptionInfo(),homeActivity.getSlidingBottomPanel().getRequestRideOptionsFragment().getRegionSelected());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in selection or in the UI redraw returns early, so the analytics event
            // below is not sent.
            return;
        }
        try {
            // Logs the name of the option read from Data.rideData after selection; any failure
            // here is swallowed without being printed.
            GAUtils.event("Rides ","Home Wallet Selected ", MyApplication.getInstance().getWalletCore().getPaymentOptionName(Data.rideData.getPaymentOption(),homeActivity));
        }catch (Exception e)
        {

        }
    }


}
