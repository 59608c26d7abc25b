package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

import app.util.ActivityNavigator;

/**
 * Click handler for the basic profile screen's support icon; the support dialog is shown by
 * ActivityNavigator.
 */
public final class BasicProfileSupportListener implements View.OnClickListener {

    public final BasicProfileInfoActivity activity;

    public BasicProfileSupportListener(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // navigateBack only calls showSupportDialog, so this opens the support dialog on this
        // activity and does not leave the screen.
        ActivityNavigator.navigateBack(activity);
    }
}
