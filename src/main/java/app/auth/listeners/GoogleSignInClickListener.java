/*
 * Starts Google sign-in from the welcome screen when a network is available, and otherwise shows
 * the no-internet toast. It shows a progress dialog and stores a GoogleLoginCallback in
 * ParseGoogleLogin's static callback field. It builds sign-in options that ask for email, profile,
 * id and an ID token, then keeps the resulting client on ParseGoogleLogin. It then signs that
 * client out, and the result goes to the sign-out success and failure listeners on the main
 * thread.
 */
package app.auth.listeners;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.social.google.GoogleSignOutFailureListener;
import com.belvemex.app.social.google.GoogleSignOutSuccessListener;
import com.belvemex.app.social.google.ParseGoogleLogin;
import app.util.ProfileUtils;

import java.util.concurrent.Executor;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        if (ProfileUtils.isNetworkAvailable(activity)) {
            ProfileUtils.showProgressDialog(activity, false);
            GoogleLoginCallback callback = new GoogleLoginCallback(activity);
            // ParseGoogleLogin.initialize must have run first; if it has not, this throws
            // IllegalStateException while the progress dialog is already showing.
            synchronized (ParseGoogleLogin.lock) {
                if (!ParseGoogleLogin.isInitialized) {
                    throw new IllegalStateException("You must call ParseGoogleLogin.initialize() before using ParseGoogleLogin");
                }
            }
            ParseGoogleLogin.callback = callback;
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestEmail();
            builder.requestProfile();
            builder.requestId();
            String serverClientId = ParseGoogleLogin.serverClientId;
            // The ID token is requested for ParseGoogleLogin's stored server client id.
            builder.requestIdToken(serverClientId);
            GoogleSignInOptions googleSignInOptions = builder.build();
            ParseGoogleLogin.googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions);
            Task<Void> task = ParseGoogleLogin.googleSignInClient.signOut();
            // MAIN_THREAD makes both sign-out listeners run on the UI thread, so they can touch
            // the activity's views.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, new GoogleSignOutSuccessListener(activity));
            task.addOnFailureListener(executor, new GoogleSignOutFailureListener(activity));
            return;
        }
        ProfileUtils.showNoInternetToast(activity);
    }

    public GoogleSignInClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}
