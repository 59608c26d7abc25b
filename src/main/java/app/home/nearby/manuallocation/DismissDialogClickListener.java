/*
 * Closes the nearby filter sheet when clicked and does nothing if its dialog is no longer showing,
 * so repeated taps are harmless.
 */
package app.home.nearby.manuallocation;

import android.view.View;

import com.belvemex.app.home.nearby.NearbyFilterSheet;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final NearbyFilterSheet filterSheet;

    public DismissDialogClickListener(NearbyFilterSheet filterSheet) {
        this.filterSheet = filterSheet;
    }

    @Override
    public final void onClick(View view) {
        if (this.filterSheet.dialog.isShowing()) {
            this.filterSheet.dialog.cancel();
        }
    }
}
