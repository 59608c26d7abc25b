package com.belvemex.app.social.google;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.ProfileUtils;

/**
 * The Google sign-out failed, so the sign-in does not start: closes the progress dialog and shows
 * the error.
 */
public final class GoogleSignOutFailureListener implements OnFailureListener {
    public final Activity activity;

    public GoogleSignOutFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        // No sign-in result will arrive to close the dialog, so it is closed here.
        ProfileUtils.dismissProgressDialog(activity);
        // The message shown is the exception's own text.
        ProfileUtils.showStatusToast(activity, e.getMessage(), true);
    }
}
