/*
 * Completion callback for a background Parse save started from the location screen. Success moves
 * to HomeActivity and finishes this screen. Failure shows a generic error toast and keeps the user
 * on the screen.
 */
package app.profile.listeners2;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.profileInfo.LocationActivity;

import app.util.ProfileUtils;

public final class LocationSaveCallback implements SaveCallback {

    public final LocationActivity activity;

    public LocationSaveCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException exception) {
        LocationActivity activity = this.activity;
        if (exception == null) {
            ProfileUtils.startActivityAndFinish(activity, HomeActivity.class);
        } else {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
