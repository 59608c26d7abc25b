/*
 * Opens the payments screen through ProfileUtils.startActivityWithExtra, with the extra
 * "PAYMENT_TYPE" set to "ADD_EXTRA_SHOWS". host.context is cast to Activity, so it must be one or
 * the click throws a ClassCastException.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import app.util.ProfileUtils;
import com.belvemex.app.home.payments.PaymentsActivity;

public final class PaymentLaunchListener implements View.OnClickListener {
    public final MyProfileFragment host;
    public PaymentLaunchListener(MyProfileFragment host) { this.host = host; }
    @Override
    public final void onClick(View view) {
        ProfileUtils.startActivityWithExtra((Activity) host.context, PaymentsActivity.class, "PAYMENT_TYPE", "ADD_EXTRA_SHOWS");
    }
}
