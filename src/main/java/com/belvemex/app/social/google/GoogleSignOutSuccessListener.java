package com.belvemex.app.social.google;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * After the Google sign-out, starts the sign-in screen; its result comes back to the activity
 * under request code 62987.
 */
public final class GoogleSignOutSuccessListener implements OnSuccessListener<Void> {
    public final Activity activity;

    public GoogleSignOutSuccessListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Void unused) {
        // googleSignInClient must be set by now, or this throws; onActivityResult has to match the
        // same request code.
        activity.startActivityForResult(ParseGoogleLogin.googleSignInClient.getSignInIntent(),
                ParseGoogleLogin.REQUEST_CODE_GOOGLE_SIGN_IN);
    }
}
