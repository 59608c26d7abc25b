// Stand-in for Google Mobile Ads (play-services-ads): MobileAds. No ad network can be reached
// here, so there is nothing to start; loads answer on their own (see AdView.loadAd and
// FullScreenAd): "no fill", unless a test has called fillAdsForTest(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Whether full-screen ad loads fill; only a test sets it. */
    static boolean fillAds;

    private MobileAds() {
    }

    /** Starts the SDK. The stand-in has no network to warm up, so it only takes the call. */
    public static void initialize(Context context) {
    }

    /** Starts the SDK and tells the listener, on the main looper, that it is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Test hook: from now on full-screen ads load, and show to the end (rewarded ones reward). */
    public static void fillAdsForTest(boolean fill) {
        fillAds = fill;
    }
}
