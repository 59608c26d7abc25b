package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog without saving anything.
 */
public final class DismissDialogListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogListener2(Dialog dialog) { this.dialog = dialog; }
    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
