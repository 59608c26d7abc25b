// Stand-in for the card stack widget the app vendored (yuyakaido CardStackView 2.3.x, not served
// here): how a swipe or a rewind started from code moves (direction, duration, interpolator).
package com.belvemex.app.modules.cardstackview;

import android.view.animation.Interpolator;

public class SwipeAnimationSetting {
    public final SwipeDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    public SwipeAnimationSetting(SwipeDirection direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
