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

/**
 * Validates email and message, then saves a Support record with the current date and chosen issue
 * type.
 */
public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final EditText emailInput;
    public final Context context;
    public final EditText messageInput;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        FeedbackSubmitClickListener feedbackSubmitClickListener = this;
        EditText editText = feedbackSubmitClickListener.emailInput;
        Context context = feedbackSubmitClickListener.context;
        EditText editText2 = feedbackSubmitClickListener.messageInput;
        Dialog dialog = feedbackSubmitClickListener.dialog;
        // Checks run in order and stop at the first failure, so only one error shows at a time.
        if (editText.getText().toString().isEmpty()) {
            editText.setError(context.getString(R.string.enter_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches()) {
            editText.setError(context.getString(R.string.enter_valid_email));
        } else if (editText2.getText().toString().isEmpty()) {
            editText2.setError(context.getString(R.string.please_enter));
        } else if (editText2.getText().toString().length() < 10) {
            editText2.setError(context.getString(R.string.need_min_10_character));
        } else {
            String obj = editText.getText().toString();
            String obj2 = editText2.getText().toString();
            // Date only, in the device locale, e.g. 05-03-2024.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // The context must be an Activity for this cast.
            ProfileUtils.showProgressDialog((Activity) context, false);
            Support support = new Support();
            support.setDateTime(simpleDateFormat.format(new Date()));
            support.setMessage(obj2);
            // Uses whatever issue type was last chosen; the static value persists across dialogs.
            support.setIssueType("" + ActivityNavigator.issueType);
            support.setUserEmail(obj);
            support.saveInBackground(new FeedbackSaveCallback(context));
            // The dialog closes immediately; the result appears later through
            // FeedbackSaveCallback.
            dialog.dismiss();
        }
    }

    public FeedbackSubmitClickListener(EditText editText, Context context, EditText editText2, Dialog dialog) {
        this.emailInput = editText;
        this.context = context;
        this.messageInput = editText2;
        this.dialog = dialog;
    }
}
