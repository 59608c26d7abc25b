package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the sect dialog without saving, although radio changes may already be on the profile.
 */
public final class SectCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public SectCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
