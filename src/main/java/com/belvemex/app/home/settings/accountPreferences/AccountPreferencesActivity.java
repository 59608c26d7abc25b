/*
 * Builds the account preferences screen from the signed-in user's stored push and privacy flags.
 * onCreate reads the user from ParseUser.getCurrentUser, sets the ten switches from that user, and
 * only then attaches a toggle listener to each. Because of that order, the initial setChecked
 * calls do not reach those listeners. The sign-out and delete rows get click listeners that also
 * hold this activity, which exposes deleteAccount and showConfirmDialog as public methods. The
 * currentUser and widget fields are public and reachable through the activity instance each
 * listener is given.
 */
package com.belvemex.app.home.settings.accountPreferences;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.parse.ParseUser;
import com.belvemex.app.R;

import app.model.AppUser;

import app.home.settings.accountpreferences.listeners.AlmostInvisibleToggleListener;
import app.home.settings.accountpreferences.listeners.CloakedInvisibilityToggleListener;
import app.home.settings.accountpreferences.listeners.ConfirmDeleteClickListener;
import app.home.settings.accountpreferences.listeners.DismissDialogClickListener;
import app.home.settings.accountpreferences.listeners.HidePremiumStatusToggleListener;
import app.home.settings.accountpreferences.listeners.DeleteAccountClickListener;
import app.home.settings.accountpreferences.listeners.SignOutClickListener;
import app.home.settings.accountpreferences.listeners.PushFavoritedYouToggleListener;
import app.home.settings.accountpreferences.listeners.PushLikedYouToggleListener;
import app.home.settings.accountpreferences.listeners.PushMatchesToggleListener;
import app.home.settings.accountpreferences.listeners.PushMessagesToggleListener;
import app.home.settings.accountpreferences.listeners.PushProfileVisitorToggleListener;
import app.home.settings.accountpreferences.listeners.SaveSessionCallback;
import app.home.settings.accountpreferences.listeners.ShowDistanceToggleListener;
import app.home.settings.accountpreferences.listeners.ShowOnlineStatusToggleListener;

import app.tasks.ParseCallbacks;
import app.util.DialogHelper;

import java.util.Objects;

public class AccountPreferencesActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public Toolbar toolbar;
    /**
     * Holds null when nobody is signed in; deleteAccount expects it to be set.
     */
    public AppUser currentUser;
    public SwitchCompat likedYouSwitch, profileVisitorSwitch, distanceSwitch, onlineSwitch, messagesSwitch, matchesSwitch, favoritedSwitch, invisibleSwitch, cloakedSwitch, premiumStatusSwitch;
    public TextView signOutText, deleteAccountText;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_account_preferences);

        toolbar = findViewById(R.id.toolbar);
        likedYouSwitch = findViewById(R.id.noti_liked_you);
        profileVisitorSwitch = findViewById(R.id.noti_profile_visitor);
        distanceSwitch = findViewById(R.id.show_distance);
        onlineSwitch = findViewById(R.id.show_online);
        messagesSwitch = findViewById(R.id.noti_messages);
        matchesSwitch = findViewById(R.id.noti_matches);
        favoritedSwitch = findViewById(R.id.noti_favorited_you);
        invisibleSwitch = findViewById(R.id.almost_invisible);
        cloakedSwitch = findViewById(R.id.cloaked_invisibility);
        premiumStatusSwitch = findViewById(R.id.hide_premium_status);
        signOutText = findViewById(R.id.signOut);
        deleteAccountText = findViewById(R.id.accountDelete);


        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        // A ClassCastException is thrown here if the current user object is not an AppUser.
        currentUser = (AppUser) ParseUser.getCurrentUser();

        // With no signed-in user, every switch keeps its layout default, but the listeners below
        // are still attached.
        if (currentUser != null) {
            // Push switches are shown checked when the stored push flag is not set
            if (!currentUser.getBoolean("pushLikedYou")) {
                likedYouSwitch.setChecked(true);
            } else {
                likedYouSwitch.setChecked(false);
            }

            if (!currentUser.getBoolean("pushProfileVisitor")) {
                profileVisitorSwitch.setChecked(true);
            } else {
                profileVisitorSwitch.setChecked(false);
            }

            // Unlike the push rows, the distance and online switches follow the getters directly:
            // checked means the value is hidden.
            if (currentUser.isDistanceHidden()) {
                distanceSwitch.setChecked(true);
            } else {
                distanceSwitch.setChecked(false);
            }

            if (currentUser.isOnlineStatusHidden()) {
                onlineSwitch.setChecked(true);
            } else {
                onlineSwitch.setChecked(false);
            }

            if (!currentUser.getBoolean("pushMessages")) {
                messagesSwitch.setChecked(true);
            } else {
                messagesSwitch.setChecked(false);
            }

            if (!currentUser.getBoolean("pushMatches")) {
                matchesSwitch.setChecked(true);
            } else {
                matchesSwitch.setChecked(false);
            }

            if (!currentUser.getBoolean("pushFavoritedYou")) {
                favoritedSwitch.setChecked(true);
            } else {
                favoritedSwitch.setChecked(false);
            }

            // The three privacy switches are checked exactly when their flag is true;
            // almost-invisible is read through a getter, the other two by key.
            if (currentUser.isPrivacyAlmostInvisible()) {
                invisibleSwitch.setChecked(true);
            } else {
                invisibleSwitch.setChecked(false);
            }

            if (currentUser.getBoolean("privacyCloakedInvisibility")) {
                cloakedSwitch.setChecked(true);
            } else {
                cloakedSwitch.setChecked(false);
            }

            if (currentUser.getBoolean("privacyHidePremiumStatus")) {
                premiumStatusSwitch.setChecked(true);
            } else {
                premiumStatusSwitch.setChecked(false);
            }
        }

        // Listeners are attached only after the initial state is set; moving these lines above the
        // setChecked calls would make each listener run as the screen opens.
        likedYouSwitch.setOnCheckedChangeListener(new PushLikedYouToggleListener(AccountPreferencesActivity.this));

        profileVisitorSwitch.setOnCheckedChangeListener(new PushProfileVisitorToggleListener(AccountPreferencesActivity.this));

        distanceSwitch.setOnCheckedChangeListener(new ShowDistanceToggleListener(AccountPreferencesActivity.this));

        onlineSwitch.setOnCheckedChangeListener(new ShowOnlineStatusToggleListener(AccountPreferencesActivity.this));

        messagesSwitch.setOnCheckedChangeListener(new PushMessagesToggleListener(AccountPreferencesActivity.this));

        matchesSwitch.setOnCheckedChangeListener(new PushMatchesToggleListener(AccountPreferencesActivity.this));

        favoritedSwitch.setOnCheckedChangeListener(new PushFavoritedYouToggleListener(AccountPreferencesActivity.this));

        invisibleSwitch.setOnCheckedChangeListener(new AlmostInvisibleToggleListener(AccountPreferencesActivity.this));

        cloakedSwitch.setOnCheckedChangeListener(new CloakedInvisibilityToggleListener(AccountPreferencesActivity.this));

        premiumStatusSwitch.setOnCheckedChangeListener(new HidePremiumStatusToggleListener(AccountPreferencesActivity.this));

        signOutText.setOnClickListener(new SignOutClickListener(AccountPreferencesActivity.this));

        deleteAccountText.setOnClickListener(new DeleteAccountClickListener(AccountPreferencesActivity.this));
    }

    /**
     * Flags the account instead of removing it by setting is_deleted_by_user to true and saving in
     * the background. SaveSessionCallback, which holds this activity, receives the save result.
     * Requires currentUser to be non-null.
     */
    public void deleteAccount() {
        currentUser.put("is_deleted_by_user", true);

        currentUser.saveInBackground(new SaveSessionCallback(AccountPreferencesActivity.this));

    }

    /**
     * Option 2 picks the logout layout and any other value picks the delete-account layout, so
     * both 0 and 1 show the delete dialog. The same option is passed on to the OK listener.
     */
    public final void showConfirmDialog(final int option) {

        final Dialog dialog = new Dialog(this);
        // Non-cancelable, so the back key and taps outside the dialog do not dismiss it.
        dialog.setCancelable(false);

        if (option == 2) {
            dialog.setContentView(R.layout.dialog_logout);
        } else {
            dialog.setContentView(R.layout.dialog_delete_account);
        }

        // Sizes the dialog window to MATCH_PARENT in both width and height through DialogHelper.
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Both dialog layouts must define btn_ok and btn_cancel. A missing id yields null and a
        // NullPointerException at setOnClickListener.
        TextView okButton = dialog.findViewById(R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(R.id.btn_cancel);

        okButton.setOnClickListener(new ConfirmDeleteClickListener(this, dialog, option));
        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));

        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
