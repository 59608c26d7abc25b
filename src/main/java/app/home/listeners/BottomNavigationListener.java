/*
 * Turns a bottom navigation selection into a fragment swap on HomeActivity. The item id picks a
 * screen class, the rewind button is hidden, and the new fragment replaces whatever frame_layout
 * holds.
 */
package app.home.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.home.nearby.manuallocation.NearbyUsersFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.encounters.EncountersFragment;
import app.home.connections.callbacks.ConnectionsScreenFragment;
import app.profile.listeners.MyProfileFragment;

/**
 * Shows the screen of the chosen bottom navigation item in the activity's frame_layout.
 */
public final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final HomeActivity activity;

  public BottomNavigationListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    Fragment fragment;
    // A fresh fragment is built on every selection, so reselecting a tab rebuilds its screen. Any
    // id other than nearby, connections or profile falls through to EncountersFragment.
    if (item.getItemId() == R.id.navigation_nearby) {
      fragment = new NearbyUsersFragment();
    } else if (item.getItemId() == R.id.navigation_connections) {
      fragment = new ConnectionsScreenFragment();
    } else if (item.getItemId() == R.id.navigation_profile) {
      fragment = new MyProfileFragment();
    } else {
      fragment = new EncountersFragment();
    }
    // Rewind belongs to the encounters stack it was shown for.
    activity.rewindButton.setVisibility(View.GONE);
    // No back stack entry is added, so Back does not return to the previous tab. The commit runs
    // asynchronously after this method returns.
    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    // Returning true lets the view show the item as selected.
    return true;
  }
}
