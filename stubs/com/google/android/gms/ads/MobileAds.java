// Stand-in for Google Mobile Ads (play-services-ads): MobileAds. No ad network can be reached
// here, so there is nothing to start; loads answer on their own (see AdView.loadAd).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /** Starts the SDK. The stand-in has no network to warm up, so it only takes the call. */
    public static void initialize(Context context) {
    }
}
