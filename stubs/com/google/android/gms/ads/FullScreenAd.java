// Stand-in for Google Mobile Ads (play-services-ads): the load and show behaviour shared by the
// full-screen formats (app open, interstitial, rewarded). No ad network is reachable here: a load
// answers "no fill" (code 3) unless a test has called MobileAds.fillAdsForTest(true); then it
// loads, and showing it plays it to the end (shown, impression, [reward], dismissed). An ad shows
// once, as with the real SDK. Every answer comes on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected static <T extends FullScreenAd> void answerLoad(T ad, AdLoadCallback<T> callback) {
        if (MobileAds.fillAds) {
            MAIN.post(() -> callback.onAdLoaded(ad));
        } else {
            MAIN.post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Plays the ad; the reward, when given, is granted before the ad is dismissed. */
    protected void play(Runnable reward) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                MAIN.post(() -> callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")));
            }
            return;
        }
        shown = true;
        // All events come in one main-looper turn; a real ad stays on screen until the user closes
        // it.
        MAIN.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
