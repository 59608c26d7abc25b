// Stand-in for Google Mobile Ads (play-services-ads): FullScreenContentCallback, told how the
// showing of a full-screen ad goes.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * Never called here.
     */
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
