/*
 * Spends 100 credits on the profile screen to set the visits feature's date seven days ahead. The
 * dialog closes first and then the credit balance is checked. With enough credits the profile gets
 * the "getMoreVisits" date and the deduction, and saveInBackground reports through
 * FeatureActivationCallback; otherwise a no-credits toast appears.
 */
package app.profile.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.parse.ParseObject;
import com.belvemex.app.app.Application;

import app.util.ProfileUtils;

import java.util.Date;

public final class BuyVisitsListener implements View.OnClickListener {
    public final MyProfileFragment host;
    public final Dialog dialog;

    public BuyVisitsListener(MyProfileFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        final MyProfileFragment host = this.host;
        final Dialog dialog = this.dialog;

        // Dismissed before the check, so the dialog closes whether or not the purchase goes
        // through.
        dialog.dismiss();
        int userCredits = host.profile.getCredit();
        // Exactly 100 credits is enough, while 99 falls through to the toast.
        if (userCredits >= 100) {
            int daysToAdd = 7;
            final Date newDate = ProfileUtils.getDateDaysFromNow(daysToAdd);
            host.profile.put("getMoreVisits",newDate);
            host.profile.deductCredit(100);
            final ParseObject profile = host.profile;
            // The date and the deduction go out in one save, and the outcome toast comes from the
            // callback.
            profile.saveInBackground(new FeatureActivationCallback(host));
        } else
            ProfileUtils.showStatusToast((Activity) host.context, Application.getInstance().getBaseContext().getString(com.belvemex.app.R.string.no_credits) , true);

    }

}
