/*
 * Receives the result of a load started by loadAndShowAd. It stores the ad the same way
 * InterstitialLoadCallback does, then shows it at once through the manager.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialShowCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialShowCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("InterstitialAds", loadAdError.toString());
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isLoadingInterstitial = false;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        Log.d("InterstitialAds", "Ad was loaded.");
        InterstitialAdManager.interstitialAd = ad;
        InterstitialAdManager.isLoadingInterstitial = true;
        // The callback must be set before showAd so that dismissal and show failures of this ad
        // are handled; showAd reads the static field assigned just above.
        InterstitialAdManager.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(manager));
        manager.showAd();
    }
}
