// Stand-in for Google Mobile Ads (play-services-ads): InterstitialAd, a full-screen ad shown
// between screens. See FullScreenAd for when it loads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        answerLoad(new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        play(null);
    }
}
