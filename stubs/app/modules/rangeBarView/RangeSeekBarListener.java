// Stand-in for the range seek bar the app vendored (Jay-Goo RangeSeekBar 3.x, not served here):
// its OnRangeChangedListener. The stand-in bar calls only onRangeChanged; the tracking methods are
// kept for the app's (empty) overrides.
package app.modules.rangeBarView;

import com.belvemex.app.modules.rangeBarView.RangeSeekBar;

public interface RangeSeekBarListener {
    /** The values moved; leftValue is the only value of a single-thumb bar. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
