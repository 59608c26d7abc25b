// Stand-in for Google Play services location (com.google.android.gms:play-services-location):
// LocationSettingsRequest and its Builder (the stand-in keeps none of what is set).
package com.google.android.gms.location;

import java.util.Collection;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public Builder setNeedBle(boolean needBle) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
