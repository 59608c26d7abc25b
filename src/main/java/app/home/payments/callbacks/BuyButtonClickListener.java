/*
 * Starts a purchase when the buy button is clicked: it reads the product the activity has
 * selected, wraps it in billing flow parameters and hands them to the activity's billing client,
 * which opens the purchase flow over that activity. With nothing selected it disables the purchase
 * button instead.
 */
package app.home.payments.callbacks;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.belvemex.app.home.payments.PaymentsActivity;
import com.google.common.collect.ImmutableList;

/**
 * Listens for a click on the buy button.
 * Starts the billing flow for the selected product,
 * or disables the button when no product is selected
 */
public final class BuyButtonClickListener implements View.OnClickListener {

    public final PaymentsActivity activity;

    public BuyButtonClickListener(PaymentsActivity paymentsActivity) {
        this.activity = paymentsActivity;
    }

    @Override
    public final void onClick(View view) {
        PaymentsActivity paymentsActivity = this.activity;
        ProductDetails productItem = paymentsActivity.selectedProduct;

        if (productItem != null) {
            BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productItem);
            // Products of the 3X_POPULAR payment type are sent without an offer token; every other
            // type takes the token of the first subscription offer, so those products must carry
            // at least one offer.
            if (!paymentsActivity.paymentType.equals("3X_POPULAR")) {
                params.setOfferToken(productItem.getSubscriptionOfferDetails().get(0).getOfferToken());
            }

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(ImmutableList.of(params.build())).build();
            paymentsActivity.billingClient.launchBillingFlow(paymentsActivity, flowParams);
        } else {
            paymentsActivity.purchaseButton.setEnabled(false);
        }
    }
}
