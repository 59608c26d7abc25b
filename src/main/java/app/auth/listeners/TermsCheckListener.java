/*
 * Checkbox listener that makes the Google login button depend on accepting the terms. Checking the
 * box enables the button. Unchecking it disables the button and shows a short toast with the terms
 * error text.
 */
package app.auth.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;

public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WelcomeActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WelcomeActivity activity = this.activity;
        if (isChecked) {
            activity.googleLoginButton.setEnabled(true);
        } else {
            Toast toast = Toast.makeText(activity, activity.getString(R.string.term_condition_error), Toast.LENGTH_SHORT);
            toast.show();
            activity.googleLoginButton.setEnabled(false);
        }
    }

    public TermsCheckListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}
