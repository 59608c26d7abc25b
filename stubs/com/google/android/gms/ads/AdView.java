// Stand-in for Google Mobile Ads (play-services-ads): AdView, the banner view. No ad network is
// reachable here, so every load is answered "no fill": the view stays empty and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads a banner into this view. As with the real view, the size and the unit id must be set
     * first. The answer is "no fill" (the network's error code 3): nothing is added to the view.
     */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
    }
}
