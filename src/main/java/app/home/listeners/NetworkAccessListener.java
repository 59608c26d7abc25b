/*
 * Updates the HomeActivity connection banner when connectivity changes: access hides it, and loss
 * shows it with the connection-lost title and description.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import android.util.Log;
import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.components.network.ConnectivityChecker;

import java.util.Objects;

public final class NetworkAccessListener implements ConnectivityChecker.AccessCallback {
  public final HomeActivity activity;

  @Override
  public final void onAccessChanged(boolean hasAccess) {
    HomeActivity homeActivity = this.activity;
    Objects.requireNonNull(homeActivity);
    Log.v("MERLIN hasAccess", String.valueOf(hasAccess));
    // The lost-connection texts replace the connecting texts that ConnectingStatusRunnable sets,
    // and each change is logged at verbose level with its boolean value.
    if (hasAccess) {
      homeActivity.connectionStatusLayout.setVisibility(View.GONE);
    } else {
      homeActivity.connectionStatusLayout.setVisibility(View.VISIBLE);
      homeActivity.connectionTitleText.setText(homeActivity.getString(R.string.error_network_connection_lost));
      homeActivity.connectionDescriptionText.setText(homeActivity.getString(R.string.error_connection_non_modal_no_internet_description));
    }
  }

  public NetworkAccessListener(HomeActivity activity) {
    this.activity = activity;
  }
}
