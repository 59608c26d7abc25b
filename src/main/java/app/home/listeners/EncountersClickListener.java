/*
 * On click, checks that the activity is non-null and, when filterType equals "ENCOUNTERS",
 * constructs an EncountersFragment. Other values do nothing.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import android.view.View;

import app.encounters.EncountersFragment;

import java.util.Objects;

public final class EncountersClickListener implements View.OnClickListener {
  public final HomeActivity activity;
  public final String filterType;

  @Override
  public final void onClick(View view) {
    HomeActivity activity = this.activity;
    String filterType = this.filterType;
    Objects.requireNonNull(activity);
    // A null filterType throws NullPointerException here, because equals is called on it.
    if (filterType.equals("ENCOUNTERS")) {
      EncountersFragment encountersFragment = new EncountersFragment();
    }
  }

  public EncountersClickListener(HomeActivity activity, String filterType) {
    this.activity = activity;
    this.filterType = filterType;
  }
}
