/*
 * Click handler that dismisses the dialog given at construction; the set-as-profile-photo
 * confirmation uses it for its cancel button.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
