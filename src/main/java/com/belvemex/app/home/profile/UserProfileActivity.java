package com.belvemex.app.home.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A user's profile: another user's, or the signed-in user's own preview.
 */
public class UserProfileActivity extends AppCompatActivity {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_OWN_PROFILE = "ownProfile";
}
