// Stand-in for Google Sign-In (Play services, play-services-auth): the signed-in Google account,
// as the sign-in screen's result gave it (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    /** The ID token the stand-in issues for an account id; the server's stand-in adapter checks it. */
    static String tokenFor(String id) {
        // Plain text; real Google ID tokens are signed JWTs.
        return "stand-in:" + id;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
