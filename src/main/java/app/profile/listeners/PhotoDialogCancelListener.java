/*
 * Click handler that SetAsProfileClick uses for the cancel button of its confirmation dialog; it
 * closes the dialog and changes nothing else.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses a dialog<p/>
 *
 * @see Dialog
 */
public final class PhotoDialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public PhotoDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
