package app.home.nearby.manuallocation;

import android.view.View;

/**
 * Closes the filter dialog if it is open; a second tap does nothing.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final NearbyFragment dialog;

    public DismissDialogClickListener(NearbyFragment dialogManualLocation) {
        this.dialog = dialogManualLocation;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.filterDialog.isShowing()) {
            this.dialog.filterDialog.cancel();
        }
    }
}
