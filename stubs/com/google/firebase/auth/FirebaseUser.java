// Stand-in for Firebase Authentication (phone sign-in) (com.google.firebase:firebase-auth): the
// user a phone sign-in gives, with its uid and the phone number it verified.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
