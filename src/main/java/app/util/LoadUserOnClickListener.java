/*
 * Click listener that loads a user by objectId and opens the screen for targetType. It shows a
 * progress dialog, starts a background Parse get, and leaves dismissing the dialog and routing to
 * UserFetchCallback.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import app.model.AppUser;

public final class LoadUserOnClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String objectId;
    public final String targetType;

    public LoadUserOnClickListener(Activity activity, String objectId, String targetType) {
        this.activity = activity;
        this.objectId = objectId;
        this.targetType = targetType;
    }

    @Override
    public final void onClick(final View view) {
        ProfileUtils.showProgressDialog(activity, true);
        AppUser.query().getInBackground(objectId, new UserFetchCallback(activity, targetType));
    }
}
