/*
 * Applies the filter sheet's choices: it closes the sheet, saves the user in the background and
 * swaps in a new NearbyUsersFragment so the nearby list reloads.
 */
package app.home.nearby.manuallocation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.home.nearby.NearbyFilterSheet;
import com.belvemex.app.home.nearby.manuallocation.NearbyUsersFragment;

import app.model.AppUser;

public final class ReplaceFragmentClickListener implements View.OnClickListener {
    public final NearbyFilterSheet filterSheet;
    public final AppUser user;
    public final Activity activity;

    public ReplaceFragmentClickListener(NearbyFilterSheet filterSheet, AppUser appUser, Activity activity) {
        this.filterSheet = filterSheet;
        this.user = appUser;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.filterSheet.dialog.isShowing()) {
            this.filterSheet.dialog.cancel();
        }
        // Neither background call is awaited, so the new fragment may be created before the save
        // has finished.
        this.user.saveInBackground();
        this.user.fetchIfNeededInBackground();
        // Reload the nearby screen with the new preferences
        FragmentManager supportFragmentManager = ((HomeActivity) this.activity).getSupportFragmentManager();
        // This needs activity to be a HomeActivity, because the cast above throws otherwise.
        // replace removes the fragment currently in frame_layout.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, new NearbyUsersFragment()).commit();
    }
}
