package com.belvemex.app.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvemex.app.R;
import com.belvemex.app.components.network.ConnectivityChecker;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.greysonparrelli.permiso.Permiso;

import java.util.Date;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.home.listeners.BottomNavigationListener;
import app.home.listeners.AdsInitializationListener;
import app.home.listeners.ConnectingStatusRunnable;
import app.home.listeners.EncountersClickListener;
import app.home.listeners.FilterDialogClickListener;
import app.home.listeners.PermissionRequestHandler;
import app.home.listeners.ProfileSaveCallback;
import app.model.AppUser;

/**
 * The signed-in home: the bottom navigation switches Encounters, Nearby, Connections and My profile
 * in R.id.frame_layout; each of them sets the toolbar through setupToolbar. A banner shows while
 * the connection is checked or lost, and lastOnline is saved whenever the screen comes back.
 */
public class HomeActivity extends AppCompatActivity {

    public AppUser currentUser;
    /** Rewinds the last pass in Encounters; EncountersFragment shows it after a left swipe. */
    public View rewindButton;
    public InterstitialAdManager interstitialAdManager;
    /** The shown screen, as its fragment names it in setupToolbar (ENCOUNTERS, NEAR_BY, ...). */
    public String screenName = "ENCOUNTERS";
    public View connectionStatusLayout;
    public TextView connectionTitleText;
    public TextView connectionDescriptionText;
    public ConnectivityChecker connectivityChecker;
    /** Preloads a rewarded ad once the profile is saved (ProfileSaveCallback). */
    public RewardedAdManager rewardedAdManager;
    public BottomNavigationView bottomNavigation;
    public ImageView toolbarLeftIcon;
    public ImageView toolbarRightIcon;
    public TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // This is the signed-in user. onResume writes lastOnline on it, so it must be set before
        // the first resume.
        currentUser = AppUser.getCurrent();
        toolbarLeftIcon = findViewById(R.id.toolbar_left_icon);
        toolbarRightIcon = findViewById(R.id.toolbar_right_icon);
        toolbarTitle = findViewById(R.id.toolbar_title);
        rewindButton = findViewById(R.id.rewind_button);
        connectionStatusLayout = findViewById(R.id.connection_status_layout);
        connectionTitleText = findViewById(R.id.connection_title);
        connectionDescriptionText = findViewById(R.id.connection_description);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // It is created here but only bound between onResume and onPause.
        connectivityChecker = new ConnectivityChecker(this);
        rewardedAdManager = new RewardedAdManager(this, null, null);
        MobileAds.initialize(this, new AdsInitializationListener(this));
        // Permiso keeps one activity for its requests. It has to point here before
        // requestPermissions below.
        Permiso.getInstance().setActivity(this);
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that it is
        // never requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Permiso.getInstance().requestPermissions(new PermissionRequestHandler(this), "android.permission.POST_NOTIFICATIONS");
        }
        // The listener is set before the selection below, so selecting Encounters runs it and
        // loads the first screen.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationListener(this));
        // On a recreation the selection is not forced back to Encounters, so the restored screen
        // stays.
        if (savedInstanceState == null) {
            bottomNavigation.setSelectedItemId(R.id.navigation_encounters);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another activity, such as the chat, may have pointed Permiso at itself. This takes it
        // back whenever this screen returns.
        Permiso.getInstance().setActivity(this);
        // This is paired with unbind in onPause, so the banner is only updated while the screen is
        // shown.
        connectivityChecker.bind(new ConnectingStatusRunnable(this));
        // lastOnline is refreshed on every resume, not only at sign-in.
        currentUser.put("lastOnline", new Date());
        currentUser.saveInBackground(new ProfileSaveCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        connectivityChecker.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that Permiso can deliver the result to the handler that asked, such as
        // PermissionRequestHandler.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets the toolbar for the shown screen: its title, the left icon (0: none) and the right icon
     * (the filter: the screen's filter sheet, or profile editing on My profile).
     */
    public void setupToolbar(int leftIcon, int rightIcon, String screenName) {
        this.screenName = screenName;
        // The title comes from the selected menu item, not from screenName, so this must run after
        // the item is selected.
        toolbarTitle.setText(bottomNavigation.getMenu().findItem(bottomNavigation.getSelectedItemId()).getTitle());
        // When an icon is 0 it is hidden; setImageResource(0) also clears the old image.
        toolbarLeftIcon.setVisibility(leftIcon != 0 ? View.VISIBLE : View.GONE);
        toolbarLeftIcon.setImageResource(leftIcon);
        // The click listeners get screenName, so the same icon acts differently on each screen.
        toolbarLeftIcon.setOnClickListener(new EncountersClickListener(this, screenName));
        toolbarRightIcon.setVisibility(rightIcon != 0 ? View.VISIBLE : View.GONE);
        toolbarRightIcon.setImageResource(rightIcon);
        toolbarRightIcon.setOnClickListener(new FilterDialogClickListener(this, screenName));
    }
}
