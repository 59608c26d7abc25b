/*
 * Click handler that closes the dialog it was built with; the photo delete confirmation uses it
 * for its cancel button.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public CancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
