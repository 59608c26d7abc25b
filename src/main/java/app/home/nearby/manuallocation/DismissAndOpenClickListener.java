/*
 * Closes the nearby filter sheet if it is open, then opens the manual location screen.
 */
package app.home.nearby.manuallocation;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.belvemex.app.home.nearby.NearbyFilterSheet;

import app.util.ProfileUtils;

public final class DismissAndOpenClickListener implements View.OnClickListener {

    public final NearbyFilterSheet filterSheet;
    public final Activity activity;

    public DismissAndOpenClickListener(NearbyFilterSheet filterSheet, Activity activity) {
        this.filterSheet = filterSheet;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The isShowing check makes a second tap harmless. The activity is started whether or not
        // the sheet was open.
        if (this.filterSheet.dialog.isShowing()) this.filterSheet.dialog.cancel();

        ProfileUtils.startActivity(this.activity, ManualLocationActivity.class);
    }
}
