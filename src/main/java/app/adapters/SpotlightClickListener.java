/*
 * Routes a tap on a spotlight photo. For another user it opens their profile. For the current
 * user, matched by object id, it opens their own profile while the more-visits date is still
 * ahead. Otherwise it offers the more-visits feature: the activation screen when credit is at
 * least 100, and the payments screen when it is lower.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.belvemex.app.home.connections.FeatureActivationActivity;
import com.belvemex.app.home.payments.PaymentsActivity;

import java.util.Date;

import app.model.AppUser;
import app.util.ActivityNavigator;
import app.util.ProfileUtils;

public final class SpotlightClickListener implements View.OnClickListener {
    public SpotlightClickListener(SpotlightAdapter spotlightAdapter, AppUser appUser) {
        this.adapter = spotlightAdapter;
        this.profile = appUser;
    }

    public final SpotlightAdapter adapter;
    public final AppUser profile;

    @Override
    public final void onClick(View view) {
        SpotlightAdapter spotlightAdapter = this.adapter;
        AppUser appUser = this.profile;
        if (appUser.getObjectId().equals(AppUser.getCurrent().getObjectId())){

            if (appUser.getMoreVisits() != null) {
                Date today = new Date();
                // This is the same date test as the adapter's add button, so the button shows
                // exactly when this branch does not open the profile.
                if (today.before(appUser.getMoreVisits())) {
                    ActivityNavigator.openProfile(spotlightAdapter.activity, appUser, true);
                } else if (appUser.getCredit() >= 100) {
                    Intent intent = new Intent(spotlightAdapter.activity,FeatureActivationActivity.class);
                    intent.putExtra("feature_type", "GET_MORE_VISITS");
                    spotlightAdapter.activity.startActivity(intent);
                } else {
                    ProfileUtils.startActivityWithExtra(spotlightAdapter.activity,
                            PaymentsActivity.class, "PAYMENT_TYPE", "GET_MORE_VISITS");
                }
            } else {
                // Having no date set is treated the same as an expired date.
                if (appUser.getCredit() >= 100) {
                    Intent intent = new Intent(spotlightAdapter.activity,FeatureActivationActivity.class);
                    intent.putExtra("feature_type", "GET_MORE_VISITS");
                    spotlightAdapter.activity.startActivity(intent);
                } else {
                    ProfileUtils.startActivityWithExtra(spotlightAdapter.activity,
                            PaymentsActivity.class, "PAYMENT_TYPE", "GET_MORE_VISITS");
                }
            }
        } else{
            ActivityNavigator.openProfile(spotlightAdapter.activity, appUser, false);

        }
    }
}
