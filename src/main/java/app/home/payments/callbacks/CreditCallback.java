/*
 * Save callback that shows a toast with the number of coins just credited, built as the amount, a
 * space and a localized message, so 550 gives "550 " followed by that message. Nothing is shown
 * when the save reports an exception.
 */
package app.home.payments.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.payments.PaymentsActivity;

import app.util.ProfileUtils;

/**
 * Tells the user how many coins were credited once the user is saved.
 */
public final class CreditCallback implements SaveCallback {

    public final PaymentsActivity activity;
    public final int coinAmount;

    public CreditCallback(PaymentsActivity paymentsActivity, int coinAmount) {
        this.activity = paymentsActivity;
        this.coinAmount = coinAmount;
    }

    @Override
    public final void done(ParseException parseException) {
        PaymentsActivity paymentsActivity = this.activity;
        int i = this.coinAmount;

        // Only a save that finished without an exception is announced.
        if (parseException == null) {
            StringBuilder sb = new StringBuilder();

            sb.append(i);
            sb.append(" ");
            sb.append(Application.getInstance().getString(R.string.credit_added_to_yo_a));

            ProfileUtils.showStatusToast(paymentsActivity, sb.toString(), false);
        }
    }
}
