package app.home.nearby.manuallocation;

import android.view.View;

import com.belvemex.app.home.nearby.NearbyFilterSheet;

/**
 * Closes the filter dialog if it is open; a second tap does nothing.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final NearbyFilterSheet dialog;

    public DismissDialogClickListener(NearbyFilterSheet dialogManualLocation) {
        this.dialog = dialogManualLocation;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.dialog.isShowing()) {
            this.dialog.dialog.cancel();
        }
    }
}
