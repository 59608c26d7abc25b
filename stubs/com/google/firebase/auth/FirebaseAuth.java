// Stand-in for Firebase Authentication (phone sign-in) (com.google.firebase:firebase-auth): the
// entry point. Signing in with a phone credential checks its code against the one that
// PhoneAuthProvider sent for that verification id; a wrong code or an unknown id fails with
// FirebaseAuthInvalidCredentialsException, as the real service answers.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.phoneNumberFor(credential.verificationId);
        if (phoneNumber == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid."));
        }
        if (!PhoneAuthProvider.codeFor(credential.verificationId).equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid. Please resend"
                            + " the verification code sms and be sure to use the verification code provided by the user."));
        }
        // One account per phone number: the uid is derived from the number.
        String uid = UUID.nameUUIDFromBytes(phoneNumber.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        FirebaseUser user = new FirebaseUser(uid, phoneNumber);
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }
}
