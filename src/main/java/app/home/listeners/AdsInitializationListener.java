/*
 * Runs once the Google Mobile Ads SDK reports that initialization is complete, and starts
 * interstitial ad loading for users who are not premium.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import app.ads.InterstitialAdManager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
  public final HomeActivity activity;

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    HomeActivity activity = this.activity;
    if (!activity.currentUser.isPremium()) {
      // The manager on the activity is replaced on every call. The loading flag is static, so a
      // load under way in any instance skips loadAd here.
      InterstitialAdManager interstitialAdManager = activity.interstitialAdManager = new InterstitialAdManager(activity);
      if (!InterstitialAdManager.isLoadingInterstitial) {
        interstitialAdManager.loadAd();
      }
    }
  }

  public AdsInitializationListener(HomeActivity activity) {
    this.activity = activity;
  }
}
