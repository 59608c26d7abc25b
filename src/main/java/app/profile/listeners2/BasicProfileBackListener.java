package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

import app.util.ActivityNavigator;

/**
 * Click handler for the basic profile screen's back control; all navigation is delegated to
 * ActivityNavigator.
 */
public final class BasicProfileBackListener implements View.OnClickListener {

    public final BasicProfileInfoActivity activity;

    public BasicProfileBackListener(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.navigateBack(activity);
    }
}
