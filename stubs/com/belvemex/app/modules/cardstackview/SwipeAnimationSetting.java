// Stand-in for the card stack widget the app vendored (yuyakaido CardStackView 2.3.x, not served
// here): how a swipe or a rewind started from code moves; only the direction is kept.
package com.belvemex.app.modules.cardstackview;

import android.view.animation.Interpolator;

public class SwipeAnimationSetting {
    public final SwipeDirection direction;

    public SwipeAnimationSetting(SwipeDirection direction, int duration, Interpolator interpolator) {
        this.direction = direction;
    }
}
