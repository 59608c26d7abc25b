package app.home.payments.callbacks;

import com.belvemex.app.home.payments.PaymentsActivity;

import f.b.a.a.i_2;

/**
 * Listens for confirmation that a subs purchase
 * was acknowledged
 */
public final class PurchaseAckListener implements f.b.a.a.b {

    public final PaymentsActivity activity;
    public final int days;

    public PurchaseAckListener(PaymentsActivity paymentsActivity, int i) {
        this.activity = paymentsActivity;
        this.days = i;
    }

    @Override
    public final void a(i_2 billingResult) {
        PaymentsActivity paymentsActivity = this.activity;
        int i = this.days;

        if (billingResult.a_4 == 0) {
            paymentsActivity.savePremiumExpiry(i, true);
        }
    }
}
