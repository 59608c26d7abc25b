// Stand-in for Google Mobile Ads (play-services-ads): AdView, the banner view. No ad network is
// reachable here, so every load is answered "no fill": the view stays empty and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads a banner into this view. The answer is "no fill": nothing is added to the view. */
    public void loadAd(AdRequest adRequest) {
    }
}
