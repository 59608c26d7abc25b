package app.auth.listeners;

import android.view.View;

import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.social.google.ParseGoogleLogin;
import app.util.ProfileUtils;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        // With no network only a toast is shown and no dialog is opened.
        if (ProfileUtils.isNetworkAvailable(activity)) {
            ProfileUtils.showProgressDialog(activity, false);
            GoogleLoginCallback callback = new GoogleLoginCallback(activity);
            ParseGoogleLogin.logIn(activity, callback);
            return;
        }
        ProfileUtils.showNoInternetToast(activity);
    }

    public GoogleSignInClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}
