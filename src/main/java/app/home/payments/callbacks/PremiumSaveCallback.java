/*
 * Save callback that shows a localized premium confirmation toast over the payments activity when
 * the user object saves without an exception, and shows nothing otherwise. It passes false as the
 * last argument to showStatusToast, as the coin credit toast does, while purchase errors pass
 * true.
 */
package app.home.payments.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.payments.PaymentsActivity;

import app.util.ProfileUtils;

/**
 * Tells the user they are premium once the user is saved.
 */
public final class PremiumSaveCallback implements SaveCallback {

    public final PaymentsActivity activity;

    public PremiumSaveCallback(PaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException parseException) {
        PaymentsActivity activity = this.activity;

        if (parseException == null) {
            ProfileUtils.showStatusToast(activity, Application.getInstance().getString(R.string.you_are_premium), false);
        }
    }
}
