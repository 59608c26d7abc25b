package com.belvemex.app.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.parse.ParseUser;

import app.model.AppUser;
import app.startup.SplashNavigator;

/**
 * The launcher: refreshes the signed-in user from the server, then SplashNavigator picks the
 * first screen.
 */
public class SplashScreen extends BaseActivity {
    /**
     * Every route waits this one second (1000 ms) before SplashNavigator runs.
     */
    private static final long SPLASH_DELAY_MS = 1000;

    public AppUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = (AppUser) ParseUser.getCurrentUser();
        if (currentUser == null) {
            // With no signed-in user there is nothing to fetch, so navigation starts at once.
            navigate();
        } else {
            // Offline, the cached user decides.
            currentUser.fetchInBackground((user, e) -> navigate());
        }
    }

    private void navigate() {
        // This is posted to the main looper, so SplashNavigator always runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), SPLASH_DELAY_MS);
    }
}
