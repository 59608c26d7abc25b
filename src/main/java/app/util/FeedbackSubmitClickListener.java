/*
 * Validates the feedback dialog's email and message fields and, when every check passes, builds a
 * Support record and saves it in the background. The checks run in a fixed order and stop at the
 * first failure, which puts its error on that field, so nothing is saved until all of them pass.
 * The issue type is read from the static ActivityNavigator.issueType that the issue-type choice
 * listeners set, and FeedbackSaveCallback reports the save result.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import app.model.Support;
import com.belvemex.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final EditText emailInput;
    public final Context context;
    public final EditText messageInput;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        FeedbackSubmitClickListener feedbackSubmitClickListener = this;
        EditText emailInput = feedbackSubmitClickListener.emailInput;
        Context context = feedbackSubmitClickListener.context;
        EditText messageInput = feedbackSubmitClickListener.messageInput;
        Dialog dialog = feedbackSubmitClickListener.dialog;
        if (emailInput.getText().toString().isEmpty()) {
            emailInput.setError(context.getString(R.string.enter_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches()) {
            emailInput.setError(context.getString(R.string.enter_valid_email));
        } else if (messageInput.getText().toString().isEmpty()) {
            messageInput.setError(context.getString(R.string.please_enter));
        } else if (messageInput.getText().toString().length() < 10) {
            messageInput.setError(context.getString(R.string.need_min_10_character));
        } else {
            String email = emailInput.getText().toString();
            String message = messageInput.getText().toString();
            // The date is stored as day-month-year text in the device's default locale, not as a
            // timestamp.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // The progress dialog is shown before the save starts, and FeedbackSaveCallback
            // dismisses it, which is why context must be an Activity here too.
            ProfileUtils.showProgressDialog((Activity) context, false);
            Support support = new Support();
            support.setDateTime(simpleDateFormat.format(new Date()));
            support.setMessage(message);
            support.setIssueType("" + ActivityNavigator.issueType);
            support.setUserEmail(email);
            support.saveInBackground(new FeedbackSaveCallback(context));
            // The dialog closes at once without waiting for the save; success or failure is
            // reported later by toast.
            dialog.dismiss();
        }
    }

    public FeedbackSubmitClickListener(EditText emailInput, Context context, EditText messageInput, Dialog dialog) {
        this.emailInput = emailInput;
        this.context = context;
        this.messageInput = messageInput;
        this.dialog = dialog;
    }
}
