/*
 * Click handler on the welcome screen that opens the support dialog through
 * ActivityNavigator.showSupportDialog, using the activity it was built with.
 */
package app.auth.listeners;

import android.view.View;

import com.belvemex.app.auth.WelcomeActivity;
import app.util.ActivityNavigator;

public final class SupportClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        ActivityNavigator.showSupportDialog(activity);
    }

    public SupportClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}
