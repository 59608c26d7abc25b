/*
 * Click handler that opens the payments screen from the fragment held by the profile.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.payments.PaymentsActivity;
import app.util.ProfileUtils;

/**
 * Opens {@link PaymentsActivity} with the 3X_POPULAR payment type.<p/>
 *
 * @see PaymentsActivity
 */
public final class PaymentsClickListener implements View.OnClickListener {

    public final MyProfileFragment holder;

    public PaymentsClickListener(MyProfileFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // holder.context must be an Activity for this cast to succeed. The extra key and value are
        // passed as literal strings.
        ProfileUtils.startActivityWithExtra((Activity) holder.context,
                PaymentsActivity.class,
                "PAYMENT_TYPE", "3X_POPULAR");
    }
}
