package app.home.listeners;

import app.ads.InterstitialAdManager;

/**
 * When called, premium users get nothing; others get a new interstitial manager that loads an ad
 * unless one is already loading.
 */
public final class CancelDialogListener implements f.f.b.b.a.d0.c_2 {
  public final HomeActivity activity;

  @Override
  public final void a(f.f.b.b.a.d0.b status) {
    HomeActivity activity = this.activity;
    if (!activity.currentUser.isPremium()) {
      // The activity field is replaced even when loading is skipped because another load is in
      // progress.
      InterstitialAdManager interstitialAdManager = activity.interstitialAdManager = new InterstitialAdManager(activity);
      if (!InterstitialAdManager.isLoadingInterstitial) {
        interstitialAdManager.loadAd();
      }
    }
  }

  public CancelDialogListener(HomeActivity activity) {
    this.activity = activity;
  }
}
