package com.belvemex.app.social.google;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Google sign-in for Parse users, after Parse's ParseGoogleUtils: the Google account's id and ID
 * token log the Parse user in with authData "google". initialize(serverClientId) must be called
 * before the sign-in starts (GoogleSignInClickListener).
 */
public final class ParseGoogleLogin {
    /**
     * Must differ from the activity's other request codes and fit in 16 bits, as FragmentActivity
     * requires: 62987 is below 65535.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 62987;
    private static final String AUTH_TYPE = "google";

    /**
     * Guards the two writes in initialize so they happen together.
     */
    public static final Object lock = new Object();
    public static boolean isInitialized;
    public static String serverClientId;
    public static GoogleSignInClient googleSignInClient;
    /**
     * Must be set before signIn: the continuation calls it with no null check.
     */
    public static LogInCallback callback;

    private ParseGoogleLogin() {
    }

    public static void initialize(String serverClientId) {
        synchronized (lock) {
            ParseGoogleLogin.serverClientId = serverClientId;
            isInitialized = true;
        }
    }

    /** Logs the Parse user in with the signed-in account; the result goes to the login callback. */
    public static void signIn(GoogleSignInAccount account) {
        Map<String, String> authData = new HashMap<>();
        authData.put("id", account.getId());
        // The Google account has an ID token only if the sign-in options requested one.
        authData.put("id_token", account.getIdToken());
        // The email is added only when present, so the map never holds a null value.
        if (account.getEmail() != null) {
            authData.put("email", account.getEmail());
        }
        ParseUser.logInWithInBackground(AUTH_TYPE, authData).continueWith(task -> {
            Exception error = task.getError();
            if (error == null) {
                callback.done(task.getResult(), null);
            } else {
                // Other errors are wrapped, so the callback always receives a ParseException or
                // null.
                callback.done(null, error instanceof ParseException ? (ParseException) error : new ParseException(error));
            }
            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }
}
