// Stand-in for Google Sign-In (Play services, play-services-auth), which is not on this machine.
// The sign-in screen is played by whoever answers the sign-in intent: the result Intent carries
// the chosen account as extras (id, email, name). getSignedInAccountFromIntent reads them, gives
// the account the ID token the stand-in issues for it, and fails with ApiException when there is
// no account in the result.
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

    /** The account of the last successful sign-in, until a sign-out. */
    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    /**
     * The account the sign-in screen chose. Its token is the one the stand-in issues for the
     * account: "stand-in:" + id (what the server's stand-in adapter accepts).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data != null ? data.getStringExtra(EXTRA_ID) : null;
        if (id == null || id.isEmpty()) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No Google account in the sign-in result")));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(id, GoogleSignInAccount.tokenFor(id),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME));
        lastSignedInAccount = account;
        return Tasks.forResult(account);
    }
}
