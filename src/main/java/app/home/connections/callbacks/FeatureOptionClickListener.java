/*
 * Maps the activity's featureType to an action. Five known types are activated directly with fixed
 * arguments, each with 7 as the third. Any other type opens PaymentsActivity with the type passed
 * as the PAYMENT_TYPE extra.
 */
package app.home.connections.callbacks;

import android.view.View;

import com.belvemex.app.home.connections.FeatureActivationActivity;
import com.belvemex.app.home.payments.PaymentsActivity;

import app.util.ProfileUtils;

public final class FeatureOptionClickListener implements View.OnClickListener {
    public final FeatureActivationActivity activity;

    @Override
    public final void onClick(View view) {
        // equals is called on featureType, so it must be non-null. Matching is exact and
        // case-sensitive, so "rise_up" falls through to the payments branch.
        if(activity.featureType.equals("RISE_UP")) {
            activity.activateFeature("RISE_UP", 50, 7);
        } else if(activity.featureType.equals("ADD_EXTRA_SHOWS")) {
            activity.activateFeature("ADD_EXTRA_SHOWS", 100, 7);
        } else if(activity.featureType.equals("GET_MORE_VISITS")) {
            activity.activateFeature("GET_MORE_VISITS", 100, 7);
        } else if(activity.featureType.equals("SHOW_IM_ONLINE")) {
            activity.activateFeature("SHOW_IM_ONLINE", 100, 7);
        } else if(activity.featureType.equals("3X_POPULAR")) {
            activity.activateFeature("3X_POPULAR", 200, 7);
        } else {
            // The unchanged type string is passed on, so the payments screen receives exactly what
            // this activity held.
            ProfileUtils.startActivityWithExtra(activity, PaymentsActivity.class, "PAYMENT_TYPE", activity.featureType);
        }

    }

    public FeatureOptionClickListener(FeatureActivationActivity activity) {
        this.activity = activity;
    }
}
