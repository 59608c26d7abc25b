/*
 * Click listener that hands the LocationActivity to ActivityNavigator.showSupportDialog, so any
 * click on the attached view opens that dialog.
 */
package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.LocationActivity;

import app.util.ActivityNavigator;

public final class LocationPromptClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public LocationPromptClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.showSupportDialog(this.activity);
    }
}
