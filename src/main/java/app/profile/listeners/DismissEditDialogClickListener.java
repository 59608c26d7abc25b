/*
 * Dismisses the edit dialog it was constructed with each time the attached view is clicked,
 * without saving or changing anything else.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Clic para cerrar el Dialogo de Edicion
 */
public final class DismissEditDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissEditDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
