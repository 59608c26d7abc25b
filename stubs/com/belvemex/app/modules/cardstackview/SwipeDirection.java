// Stand-in for the card stack widget the app vendored (yuyakaido CardStackView 2.3.x, not served
// here): the directions a card leaves or comes back in.
package com.belvemex.app.modules.cardstackview;

public enum SwipeDirection {
    Left, Right, Bottom
}
