/*
 * Cancel button handler for the education dialog; it dismisses the dialog and does nothing to the
 * profile.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class EducationCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public EducationCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
