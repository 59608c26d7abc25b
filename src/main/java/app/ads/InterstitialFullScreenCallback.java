/*
 * Handles full-screen events for a loaded interstitial. It clears the shared ad in
 * InterstitialAdManager once the ad is dismissed or fails to show, because an interstitial ad
 * object is shown only once.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public InterstitialFullScreenCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("InterstitialAds", "Ad dismissed fullscreen content.");
        // Cleared before loadAd so an ad that was already shown cannot be shown again; the next
        // load refills the field through the load callback.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isLoadingInterstitial = false;
        // The ad was counted when shown (InterstitialAdManager.showAd).
        if (InterstitialAdManager.adsShownCount <= InterstitialAdManager.adLimit) {
            manager.loadAd();
        }
    
        Log.d("InterstitialAds", "onAdDismissedFullScreenContent: "+InterstitialAdManager.adsShownCount);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("InterstitialAds", "Ad failed to show fullscreen content.");
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isLoadingInterstitial = false;
    }

    @Override
    public void onAdImpression() {
        Log.d("InterstitialAds", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("InterstitialAds", "Ad showed fullscreen content.");
        InterstitialAdManager.isLoadingInterstitial = false;
    }

    @Override
    public void onAdClicked() {
        Log.d("InterstitialAds", "Ad was clicked.");
    }
}
