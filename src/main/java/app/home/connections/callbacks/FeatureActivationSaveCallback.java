/*
 * Completes a feature activation once its save returns. The progress dialog is dismissed in both
 * outcomes. Success then shows the activated toast and closes the activity, while failure shows
 * the error toast and leaves the activity open.
 */
package app.home.connections.callbacks;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.FeatureActivationActivity;

import app.util.ProfileUtils;

public final class FeatureActivationSaveCallback implements SaveCallback {

    public final FeatureActivationActivity activity;

    @Override
    public final void done(ParseException e) {

        if(e == null) {
            // Dismissed in each branch, so the dialog does not stay up after the request ends.
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.feature_activated), false);
            activity.finish();
        } else {
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
        }

    }

    public FeatureActivationSaveCallback(FeatureActivationActivity activity) {
        this.activity = activity;
    }
}
