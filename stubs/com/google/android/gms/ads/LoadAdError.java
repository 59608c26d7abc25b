// Stand-in for Google Mobile Ads (play-services-ads): LoadAdError, the answer to a load that
// brought no ad (here: code 3, "no fill").
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
