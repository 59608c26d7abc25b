/*
 * Dismisses the nearby explanation. It writes IS_NEARBY_NEW as false into the
 * application_preferences file through the fragment's PreferencesStore, then hides the explanation
 * view.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;

import app.ui.adapters2.PreferencesStore;

public final class NearbyBadgeClickListener implements View.OnClickListener {
  public final NearbyUsersFragment fragment;

  @Override
  public final void onClick(View view) {
    NearbyUsersFragment fragment = this.fragment;
    PreferencesStore preferences = fragment.nearbyHelper;
    // Reopens the preferences and editor on every click and stores them on the shared store; apply
    // then writes asynchronously.
    preferences.preferences = preferences.context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);
    preferences.editor = preferences.preferences.edit();
    preferences.editor.putBoolean("IS_NEARBY_NEW", false);
    preferences.editor.apply();
    fragment.nearbyExplanationView.setVisibility(View.GONE);
  }

  public NearbyBadgeClickListener(NearbyUsersFragment fragment) {
    this.fragment = fragment;
  }
}
