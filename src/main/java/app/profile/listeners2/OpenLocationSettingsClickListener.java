/*
 * Click listener that closes the given dialog and then opens the system location settings screen
 * from the LocationActivity.
 */
package app.profile.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belvemex.app.profileInfo.LocationActivity;

public final class OpenLocationSettingsClickListener implements View.OnClickListener {
    public final LocationActivity activity;
    public final Dialog dialog;

    public OpenLocationSettingsClickListener(LocationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // This action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS; the
        // activity is only paused, so the user can come back to it.
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
