/*
 * Shows the connection banner in its connecting state, then registers a connectivity check. The
 * check's result goes to a NetworkAccessListener, which later hides the banner or switches it to
 * the connection-lost text.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.components.network.ConnectivityCheckTask;
import com.belvemex.app.components.network.ConnectivityChecker;

public final class ConnectingStatusRunnable implements Runnable {
  public final HomeActivity activity;

  @Override
  public final void run() {
    HomeActivity activity = this.activity;
    activity.connectionStatusLayout.setVisibility(View.VISIBLE);
    activity.connectionTitleText.setText(activity.getString(R.string.network_connecting));
    activity.connectionDescriptionText.setText(activity.getString(R.string.connecting_internet_description));
    ConnectivityChecker checker = activity.connectivityChecker;
    NetworkAccessListener listener = new NetworkAccessListener(activity);

    // Each run registers one more task with the checker's registry, and nothing here removes
    // earlier ones.
    checker.callbackRegistry.register(new ConnectivityCheckTask(checker, listener));

  }

  public ConnectingStatusRunnable(HomeActivity activity) {
    this.activity = activity;
  }
}
