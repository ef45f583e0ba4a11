/*
 * Validates the entered card number, expiry, CVV and holder name and toasts the first check that
 * fails. It then sends the last four digits, brand, expiry and name with the default params. A
 * StripeCardsCallback shows a loading dialog, stores the returned cards and informs the host
 * activity, which must implement StripeCardsStateListener. On a completed flag the fragment then
 * backs out.
 */
package product.clicklabs.jugnoo.stripe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

import java.util.HashMap;

import butterknife.Unbinder;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.stripe.model.StripeCardResponse;
import product.clicklabs.jugnoo.utils.Utils;
import production.ori.customer.R;
import retrofit.client.Response;

/**
 * Adds a card to the customer's account. Its host is the StripeCardsStateListener that shows the
 * saved cards.
 */
public class StripeAddCardFragment extends Fragment {
    Button btnAddCard;
    CardNumberEditText edtCardNumber;
    ExpiryDateEditText edtDate;
    StripeEditText edtCvv;
    TextView textViewTitle;
    EditText edtCardHolderName;
    RelativeLayout rlRoot;

    /**
     * Set in onCreateView and released in onDestroyView, which unbinds the view fields.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stripe_add_card, container, false);
        unbinder = new StripeAddCardFragment_ViewBinding(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.imageViewBack) {
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.btn_add_card) {
            addCard();
        }
    }

    private void addCard() {
        String cvv = edtCvv.getText().toString().trim();
        String name = edtCardHolderName.getText().toString().trim();
        // Null when the expiry fields are not valid; it is checked before date[0] is read.
        int[] date = edtDate.getValidDateFields();
        // Checks run in order and the first failure wins: a valid number and expiry with CVV "12"
        // gives invalid_cvv, and 0 means every check passed.
        int error = !edtCardNumber.isCardNumberValid() ? R.string.invalid_card_number
                : !edtDate.isDateValid() || date == null ? R.string.invalid_expiry_date
                : !cvv.matches("\\d{3,4}") ? R.string.invalid_cvv
                : name.isEmpty() ? R.string.enter_card_holder_name : 0;
        if (error != 0) {
            Utils.showToast(getActivity(), getString(error));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        // The card service stands outside the app: only the last 4 digits, the brand the number
        // shows and the expiry leave the device.
        String number = edtCardNumber.getCardNumber();
        // The validity check above guarantees enough digits; for a 16-digit number ending 1234
        // this sends "1234".
        params.put("last4", number.substring(number.length() - 4));
        params.put("brand", edtCardNumber.getCardBrand());
        params.put("exp_month", String.valueOf(date[0]));
        params.put("exp_year", String.valueOf(date[1]));
        params.put("card_holder_name", name);
        new HomeUtil().putDefaultParams(params);
        RestClient.getApiService().addCardToCustomerAccount(params,
                new StripeCardsCallback(getActivity(), (StripeCardsStateListener) getActivity()) {
                    @Override
                    public void success(StripeCardResponse response, Response r) {
                        // super runs first, so the dialog is dismissed and the host's card list is
                        // updated before leaving.
                        super.success(response, r);
                        // getActivity() is null if the fragment was detached while the call ran.
                        if (response.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && getActivity() != null) {
                            // Opened from the wallet's button, this pops back to the wallet;
                            // opened on the ADD_CARD path there is no back stack entry, so it
                            // leaves PaymentActivity.
                            getActivity().onBackPressed();
                        }
                    }
                });
    }
}
