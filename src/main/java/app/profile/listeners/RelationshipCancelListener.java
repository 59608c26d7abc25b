package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Clic para cerrar el Dialogo
 */
public final class RelationshipCancelListener implements View.OnClickListener {

    /**
     * Closes the relationship dialog it was built with and does nothing else.
     */
    public final Dialog dialog;

    public RelationshipCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses only, so no value chosen in the dialog is saved from this button.
        dialog.dismiss();
    }
}
