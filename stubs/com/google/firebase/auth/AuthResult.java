// Stand-in for Firebase Authentication (phone sign-in) (com.google.firebase:firebase-auth): the
// result of a sign-in, carrying the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
