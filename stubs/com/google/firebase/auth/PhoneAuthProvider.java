// Stand-in for Firebase Authentication (phone sign-in) (com.google.firebase:firebase-auth): sending
// a code. Each verification makes a random 6-digit code under a new verification id; the "SMS" is a
// log line (tag FirebasePhoneAuth) and getLastSentCode(). Callbacks come on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final String TAG = "FirebasePhoneAuth";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> SENT = new HashMap<>();
    private static String lastSentCode;

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        String phoneNumber = options.phoneNumber;
        // E.164: a plus, a country code and the subscriber number, at most 15 digits in all.
        if (phoneNumber == null || !phoneNumber.matches("\\+[1-9][0-9]{4,14}")) {
            FirebaseException error = new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                    "The format of the phone number provided is incorrect. Please enter the phone number in a format"
                            + " that can be parsed into E.164 format.");
            main.post(() -> options.callbacks.onVerificationFailed(error));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        synchronized (SENT) {
            // Entries are never removed or expired here; the real service rejects expired codes.
            SENT.put(verificationId, new String[]{phoneNumber, code});
            lastSentCode = code;
        }
        Log.i(TAG, "Verification code for " + phoneNumber + ": " + code + " (verification id " + verificationId + ")");
        // onVerificationCompleted is never called here; the real service may call it for instant
        // verification.
        main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code of the last verification sent: what a test reads instead of the SMS. */
    public static String getLastSentCode() {
        synchronized (SENT) {
            return lastSentCode;
        }
    }

    static String phoneNumberFor(String verificationId) {
        synchronized (SENT) {
            String[] sent = SENT.get(verificationId);
            return sent != null ? sent[0] : null;
        }
    }

    static String codeFor(String verificationId) {
        synchronized (SENT) {
            return SENT.get(verificationId)[1];
        }
    }
}
