package app.home.payments.callbacks;

import com.parse.ParseIncrementOperation;
import com.parse.ParseObject;
import com.belvemex.app.home.payments.PaymentsActivity;

import f.b.a.a.i_2;
import f.f.d.c0.n.j_2;

/**
 * Credits the coins purchased to the users account.
 */
public final class CoinCreditor {

    public final PaymentsActivity activity;
    public final int coinValue;

    public CoinCreditor(PaymentsActivity paymentsActivity, int coinValue) {
        this.activity = paymentsActivity;
        this.coinValue = coinValue;
    }

    public final void applyCredit(i_2 billingResult, String str) {
        PaymentsActivity paymentsActivity = this.activity;
        int i = this.coinValue;

        paymentsActivity.user.performOperation("credit", new ParseIncrementOperation(i));

        CreditCallback saveCallback = new CreditCallback(paymentsActivity, i);
        ParseObject parseObject = paymentsActivity.user;

        j_2.callbackOnMainThreadAsync(parseObject.saveEventually(), saveCallback);

    }
}
