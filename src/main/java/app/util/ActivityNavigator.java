package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.encounters.MutualAttractionActivity;
import com.belvemex.app.home.profile.UserProfileActivity;

import app.model.AppUser;
import app.model.Message;

/**
 * Opens screens and dialogs shared by several screens: the support / feedback dialog, a user's
 * profile and the match screen after a like.
 */
public final class ActivityNavigator {
    /** The issue type chosen in the support dialog (1, 2 or 3); saved with the feedback. */
    public static int issueType;

    private ActivityNavigator() {
    }

    /**
     * Shows the support dialog: the user picks an issue type, then writes an email address and a
     * message, which FeedbackSubmitClickListener saves as a Support object.
     */
    public static void showSupportDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Cancelable, so the back button closes the dialog without submitting anything.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_support);
        // The dialog fills the window in both directions.
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout issueTypeLayout = (LinearLayout) dialog.findViewById(R.id.issue_type_layout);
        LinearLayout feedbackLayout = (LinearLayout) dialog.findViewById(R.id.feedback_layout);
        EditText emailInput = (EditText) dialog.findViewById(R.id.feedback_email);
        EditText messageInput = (EditText) dialog.findViewById(R.id.feedback_message);
        // Each issue-type button gets both layouts and its own hint view, because the type is
        // chosen before the feedback form is used.
        dialog.findViewById(R.id.issue_type_one).setOnClickListener(new IssueTypeOneClickListener(
                issueTypeLayout, feedbackLayout, (TextView) dialog.findViewById(R.id.issue_type_one_hint)));
        dialog.findViewById(R.id.issue_type_two).setOnClickListener(new IssueTypeTwoClickListener(
                issueTypeLayout, feedbackLayout, (TextView) dialog.findViewById(R.id.issue_type_two_hint)));
        dialog.findViewById(R.id.issue_type_three).setOnClickListener(new IssueTypeThreeClickListener(
                issueTypeLayout, feedbackLayout, (TextView) dialog.findViewById(R.id.issue_type_three_hint)));
        // Submit receives both inputs and the dialog itself, and reads the fields only when
        // pressed.
        dialog.findViewById(R.id.btn_submit).setOnClickListener(
                new FeedbackSubmitClickListener(emailInput, activity, messageInput, dialog));
        dialog.show();
    }

    /** The same support dialog, from the onboarding screens. */
    public static void navigateBack(Activity activity) {
        showSupportDialog(activity);
    }

    /** Opens the user's profile; ownProfile is the signed-in user's preview of their own. */
    public static void navigate(Activity activity, AppUser user, boolean ownProfile) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        // Only the object id travels in the intent, so UserProfileActivity has to load the user
        // from it.
        intent.putExtra(UserProfileActivity.EXTRA_USER_ID, user.getObjectId());
        intent.putExtra(UserProfileActivity.EXTRA_OWN_PROFILE, ownProfile);
        activity.startActivity(intent);
    }

    /**
     * Sends a message from a profile screen: the Message is saved, then MessageCreateCallback
     * records the conversation and MessageSentCallback hides the view and notifies the receiver.
     */
    public static void sendMessage(Activity activity, View view, AppUser from, AppUser to, String text) {
        // The progress dialog opens before the save starts. This method never closes it, so the
        // callbacks after the save must do so.
        ProfileUtils.showProgressDialog(activity, false);
        Message message = new Message();
        message.setMessage(text);
        message.setMessageFile(false);
        message.setFromUser(from);
        // Each user is stored both as a pointer and as a plain id, and both must come from the
        // same user.
        message.setFromUserId(from.getObjectId());
        message.setToUser(to);
        message.setToUserId(to.getObjectId());
        message.setRead(false);
        message.saveInBackground(new MessageCreateCallback(activity, view, message));
    }

    /** The same as navigate(activity, user, ownProfile). */
    public static void openProfile(Activity activity, AppUser user, boolean ownProfile) {
        navigate(activity, user, ownProfile);
    }

    /**
     * After the signed-in user's like of user is saved: when user had liked back, the two match
     * and the match screen opens. A context that is not an activity stands for the activity in
     * the foreground.
     */
    public static void onUserLiked(AppUser user, Context context) {
        // A non-activity context falls back to the application's current activity.
        Activity activity = context instanceof Activity ? (Activity) context : Application.getInstance().currentActivity;
        // AppUser.getCurrent() is the liker here, and openIfMatched decides whether the match
        // screen opens.
        MutualAttractionActivity.openIfMatched(activity, AppUser.getCurrent(), user);
    }
}
