// Stand-in for Google Sign-In (Play services, play-services-auth), which is not on this machine.
// The sign-in screen is played by whoever answers the sign-in intent: the result Intent carries
// the chosen account as extras (id, email, name, token). getSignedInAccountFromIntent reads them
// and fails with ApiException when there is no account in the result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Extras of the sign-in result Intent. */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TOKEN = "token";

    /** The account of the last successful sign-in, until a sign-out. */
    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    /**
     * The account the sign-in screen chose. Without a token extra the token is the one the
     * stand-in issues for the account: "stand-in:" + id (what the server's stand-in adapter
     * accepts).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data != null ? data.getStringExtra(EXTRA_ID) : null;
        if (id == null || id.isEmpty()) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No Google account in the sign-in result")));
        }
        String token = data.getStringExtra(EXTRA_TOKEN);
        if (token == null) {
            token = GoogleSignInAccount.tokenFor(id);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(id, token,
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME));
        lastSignedInAccount = account;
        return Tasks.forResult(account);
    }
}
