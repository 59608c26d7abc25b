// Stand-in for Firebase Authentication (phone sign-in) (com.google.firebase:firebase-auth): the
// failure for a malformed phone number, an unknown verification id or a wrong code (the error code
// is not kept).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(detailMessage);
    }
}
