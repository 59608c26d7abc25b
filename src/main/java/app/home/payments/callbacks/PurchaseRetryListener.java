/*
 * Acknowledgement listener that PurchaseHandler uses for the plain yearly product: on billing
 * result code 0 (OK) it calls savePremiumExpiry with its stored days, 365 there, and false, while
 * PurchaseAckListener makes the same call with true. A failed acknowledgement saves nothing.
 */
package app.home.payments.callbacks;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.belvemex.app.home.payments.PaymentsActivity;

/**
 * Listens for confirmation that a yearly purchase
 * was acknowledged and saves the premium expiry
 */

public final class PurchaseRetryListener implements AcknowledgePurchaseResponseListener {

    public final PaymentsActivity activity;
    public final int days;

    public PurchaseRetryListener(PaymentsActivity paymentsActivity, int i) {
        this.activity = paymentsActivity;
        this.days = i;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PaymentsActivity paymentsActivity = this.activity;
        int i = this.days;

        if (billingResult.getResponseCode() == 0) {
            paymentsActivity.savePremiumExpiry(i, false);
        }
    }
}
