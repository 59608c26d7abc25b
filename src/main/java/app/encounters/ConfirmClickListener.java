/*
 * Applies the filter choice: when clicked, it closes the filter dialog if it is open, saves the
 * user object in the background, and swaps the HomeActivity frame for a fresh EncountersFragment,
 * which builds its card stack again from a new query. The three fields are fixed at construction.
 * The activity must be a HomeActivity or the cast throws. Both branches of onClick do the same
 * save, fetch and replace, and differ only in whether the dialog is cancelled first.
 */
package app.encounters;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;

import app.model.AppUser;

public final class ConfirmClickListener implements View.OnClickListener {
    public final AppUser user;
    public final Activity activity;
    public final EncountersFragment fragment;

    public ConfirmClickListener(EncountersFragment encountersFragment, AppUser appUser, Activity activity) {
        this.fragment = encountersFragment;
        this.user = appUser;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUser user = this.user;
        Activity activity = this.activity;
        EncountersFragment fragment = this.fragment;
        // filterDialog must be set before a click; otherwise this throws.
        if (!fragment.filterDialog.isShowing()) {
            // saveInBackground and fetchIfNeededInBackground both start without waiting for each
            // other, so the new fragment may be created before the save completes.
            user.saveInBackground();
            user.fetchIfNeededInBackground();
            HomeActivity homeActivity = (HomeActivity) activity;

            FragmentTransaction transaction = homeActivity.getSupportFragmentManager().beginTransaction();
            EncountersFragment newFragment = new EncountersFragment();
            // replace removes the fragment currently in frame_layout, and the new instance runs
            // onCreate and onCreateView again, so profiles load from scratch.
            transaction.replace(R.id.frame_layout, newFragment);
            transaction.commit();
            return;
        }
        fragment.filterDialog.cancel();
        user.saveInBackground();
        user.fetchIfNeededInBackground();
        HomeActivity homeActivity = (HomeActivity) activity;
        FragmentTransaction transaction = homeActivity.getSupportFragmentManager().beginTransaction();
        EncountersFragment newFragment = new EncountersFragment();
        transaction.replace(R.id.frame_layout, newFragment);
        transaction.commit();
    }
}
