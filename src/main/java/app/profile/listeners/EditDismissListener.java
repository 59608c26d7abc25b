/*
 * Click handler that only dismisses the dialog it was built with and leaves the profile untouched.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

public final class EditDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public EditDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
