/*
 * Confirm button handler for the account dialog: it closes the dialog, then deletes the account or
 * signs out depending on option. For option 1 with a profile at least 70 percent complete, it
 * first saves a DeletedUser copy of the profile and lets DeleteUserCallback call deleteAccount;
 * below 70 percent it calls deleteAccount at once. Otherwise, if a current user exists, it removes
 * the installation field and saves, and LogOutAfterSaveCallback continues the sign-out.
 */
package app.home.settings.accountpreferences.listeners;

import android.app.Dialog;
import android.view.View;

import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.belvemex.app.R;
import com.belvemex.app.home.settings.accountPreferences.AccountPreferencesActivity;

import app.model.DeletedUser;
import app.util.ProfileUtils;

import java.util.Date;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    private final AccountPreferencesActivity activity;
    private final Dialog dialog;
    /**
     * 1 comes from DeleteAccountClickListener and means delete; 2 comes from SignOutClickListener
     * and, like any value other than 1, means sign out.
     */
    private final int option;

    public ConfirmDeleteClickListener(
            AccountPreferencesActivity activity,
            Dialog dialog,
            int option
    ) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (option == 1) {
            ProfileUtils.showProgressDialog(activity, false);
            // Example: a profile at 65 percent is deleted directly with no archive record, while
            // one at 70 or above is copied to DeletedUser first.
            if (ProfileUtils.getProfileCompletionPercent() < 70) {
                activity.deleteAccount();
            } else {
                activity.currentUser.getEmailAddress();
                ParseObject deletedUser = new DeletedUser();
                String value = activity.currentUser.getGender();
                deletedUser.put("gender", value);
                value = activity.currentUser.getDisplayName();
                deletedUser.put("name", value);
                value = activity.currentUser.getFirstName();
                deletedUser.put("first_name", value);
                value = activity.currentUser.getEmailAddress();
                deletedUser.put("email", value);
                if (activity.currentUser.getGeoPoint() != null) {
                    ParseGeoPoint parseGeoPoint = activity.currentUser.getGeoPoint();
                    deletedUser.put("geopoint", parseGeoPoint);
                }
                Date date = activity.currentUser.getBirthday();
                deletedUser.put("birthday", date);
                if (activity.currentUser.getAboutMe() != null) {
                    value = activity.currentUser.getAboutMe();
                    deletedUser.put("aboutMe", value);
                }
                // The account is deleted only from DeleteUserCallback after this save succeeds, so
                // a failed save leaves the account intact.
                deletedUser.saveInBackground(new DeleteUserCallback(activity));
            }
        } else if (activity.currentUser != null) {
            ProfileUtils.showProgressDialog(activity, false);
            ProfileUtils.unsubscribeFromGlobal();
            // The removal reaches the server only through the save below, whose callback starts
            // the actual logout.
            activity.currentUser.remove("installation");
            activity.currentUser.saveInBackground(new LogOutAfterSaveCallback(activity));
        } else {
            // Reached when option is not 1 and there is no current user; no progress dialog was
            // shown on this path, so none is dismissed.
            ProfileUtils.showStatusToast(
                    activity,
                    activity.getString(R.string.error_ocurred),
                    true
            );
        }
    }
}
