package app.home.listeners;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps the activity for bottom navigation callbacks; no methods are declared here.
 */
public final class BottomNavigationListener implements BottomNavigationView.b {
  public final HomeActivity activity;

  public BottomNavigationListener(HomeActivity activity) {
    this.activity = activity;
  }
}
