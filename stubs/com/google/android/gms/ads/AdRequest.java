// Stand-in for Google Mobile Ads (play-services-ads): AdRequest and its Builder, the request a
// view or loader sends to the ad network.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
