/*
 * Click listener that dismisses the given dialog, whichever view is clicked.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogOnClick implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogOnClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.dismiss();
    }
}
