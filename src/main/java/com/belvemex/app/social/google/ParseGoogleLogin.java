package com.belvemex.app.social.google;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Google sign-in for Parse users, after Parse's ParseGoogleUtils: the Google account's id and ID
 * token log the Parse user in with authData "google". initialize(serverClientId) must be called
 * before logIn.
 */
public final class ParseGoogleLogin {
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 62987;
    private static final String AUTH_TYPE = "google";

    public static final Object lock = new Object();
    public static boolean isInitialized;
    public static String serverClientId;
    public static GoogleSignInClient googleSignInClient;
    public static LogInCallback callback;

    private ParseGoogleLogin() {
    }

    public static void initialize(String serverClientId) {
        synchronized (lock) {
            ParseGoogleLogin.serverClientId = serverClientId;
            isInitialized = true;
        }
    }

    /**
     * Signs out of Google first, which forces the account choice; the sign-out listeners then
     * start the sign-in screen (request 62987) on the main thread. Its result goes to signIn.
     */
    public static void logIn(Activity activity, LogInCallback callback) {
        synchronized (lock) {
            if (!isInitialized) {
                throw new IllegalStateException("You must call ParseGoogleLogin.initialize() before using ParseGoogleLogin");
            }
        }
        ParseGoogleLogin.callback = callback;
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        builder.requestProfile();
        builder.requestId();
        // The ID token requested for the server client id is what the server login needs.
        builder.requestIdToken(serverClientId);
        googleSignInClient = GoogleSignIn.getClient(activity, builder.build());
        Task<Void> task = googleSignInClient.signOut();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new GoogleSignOutSuccessListener(activity));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new GoogleSignOutFailureListener(activity));
    }

    /** Logs the Parse user in with the signed-in account; the result goes to the login callback. */
    public static void signIn(GoogleSignInAccount account) {
        Map<String, String> authData = new HashMap<>();
        authData.put("id", account.getId());
        authData.put("id_token", account.getIdToken());
        if (account.getEmail() != null) {
            authData.put("email", account.getEmail());
        }
        ParseUser.logInWithInBackground(AUTH_TYPE, authData).continueWith(task -> {
            Exception error = task.getError();
            if (error == null) {
                callback.done(task.getResult(), null);
            } else {
                callback.done(null, error instanceof ParseException ? (ParseException) error : new ParseException(error));
            }
            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }
}
