/*
 * Final step of the basic profile save, run after the user save completes. It closes the progress
 * dialog in both cases. On success it shows the upload message and moves to LocationActivity,
 * finishing this screen; on failure it shows the server message and stays.
 */
package app.profile.listeners2;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;
import com.belvemex.app.profileInfo.LocationActivity;

import app.util.ProfileUtils;

public final class BasicProfileUploadCallback implements SaveCallback {
    public final BasicProfileInfoActivity activity;

    public BasicProfileUploadCallback(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException exception) {
        BasicProfileInfoActivity activity = this.activity;
        // Dismissing first means neither branch leaves the dialog open.
        ProfileUtils.dismissProgressDialog(activity);
        if (exception == null) {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.phot_uploa), false);
            ProfileUtils.startActivityAndFinish(activity, LocationActivity.class);
        } else {
            ProfileUtils.showStatusToast(activity, exception.getMessage(), true);
        }
    }
}
