/*
 * Save callback for feature purchases made from the profile screen. After a save succeeds or
 * fails, it dismisses the progress dialog on the host's context and shows a toast. Success shows
 * the feature-activated text with false, and failure shows the error text with true. host.context
 * must be an Activity for the casts.
 */
package app.profile.listeners;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import app.util.ProfileUtils;

public final class FeatureActivationCallback implements SaveCallback {
    public final MyProfileFragment host;

    public FeatureActivationCallback(MyProfileFragment host) { this.host = host; }

    @Override
    public final void done(ParseException ex) {
        MyProfileFragment host = this.host;
        if (ex == null) {
            ProfileUtils.dismissProgressDialog((Activity) host.context);
            ProfileUtils.showStatusToast((Activity) host.context, Application.getInstance().getBaseContext().getString(R.string.feature_activated), false);
        } else {
            ProfileUtils.dismissProgressDialog((Activity) host.context);
            ProfileUtils.showStatusToast((Activity) host.context, Application.getInstance().getBaseContext().getString(R.string.error_ocurred), true);
        }
    }

}
