/*
 * Runs after a coin pack purchase has been consumed and credits that pack to the current user: it
 * adds coinValue to the user's credit field and saves the user eventually, with a CreditCallback
 * that reports the same amount once the save succeeds.
 */
package app.home.payments.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.parse.ParseObject;
import com.belvemex.app.home.payments.PaymentsActivity;

/**
 * Credits the coins purchased to the users account.
 */
public final class CoinCreditor implements ConsumeResponseListener {

    public final PaymentsActivity activity;
    public final int coinValue;

    public CoinCreditor(PaymentsActivity paymentsActivity, int coinValue) {
        this.activity = paymentsActivity;
        this.coinValue = coinValue;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        PaymentsActivity paymentsActivity = this.activity;
        int i = this.coinValue;
        // Only a consumed pack is credited.
        if (billingResult.getResponseCode() != 0) {
            return;
        }

        // The increment is applied to the user object first so that the save queued below carries
        // the new total.
        paymentsActivity.user.increment("credit", i);

        CreditCallback saveCallback = new CreditCallback(paymentsActivity, i);
        ParseObject parseObject = paymentsActivity.user;

        parseObject.saveEventually(saveCallback);

    }
}
