package app.home.payments.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.payments.PaymentsActivity;

import f.f.d.c0.n.j_2;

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
    public final void done(Throwable th) {
        ParseException parseException = (ParseException) th;
        PaymentsActivity paymentsActivity = this.activity;
        int i = this.coinAmount;

        if (parseException == null) {
            StringBuilder sb = new StringBuilder();

            sb.append(i);
            sb.append(" ");
            sb.append(Application.getInstance().getString(R.string.credit_added_to_yo_a));

            j_2.c(paymentsActivity, sb.toString(), 1, 1, false);
        }
    }
}
