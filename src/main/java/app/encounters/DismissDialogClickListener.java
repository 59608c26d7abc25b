/*
 * Closes the filter dialog without saving anything, unlike ConfirmClickListener; a click while the
 * dialog is already hidden does nothing.
 */
package app.encounters;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final EncountersFragment fragment;

    public DismissDialogClickListener(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public final void onClick(View view) {
        EncountersFragment encountersFragment = this.fragment;
        if (!encountersFragment.filterDialog.isShowing()) {
        } else {
            encountersFragment.filterDialog.cancel();
        }
    }
}
