/*
 * Shows the distance slider's value in a label and stores it as the user's distance filter on
 * every change.
 */
package app.home.nearby.manuallocation;

import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.modules.rangeBarView.RangeSeekBar;

import app.model.AppUser;
import com.belvemex.app.home.nearby.NearbyFilterSheet;
import app.modules.rangeBarView.RangeSeekBarListener;

import app.util.DialogHelper;

import java.util.Locale;

public class DistanceRangeChangeListener implements RangeSeekBarListener {
    public final TextView label;
    public final AppUser user;

    public DistanceRangeChangeListener(NearbyFilterSheet filterSheet, TextView label, AppUser appUser) {
        this.label = label;
        this.user = appUser;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) { }

    @Override
    public void onRangeChanged(RangeSeekBar bar, float leftValue, float rightValue, boolean isFromUser) {
        // Only the left thumb is read. The resource string is used as a format that receives that
        // value truncated to int, so 50.9 becomes 50.
        this.label.setText(String.format(Locale.US, DialogHelper.getString(R.string.distance_range_filter), ((int)leftValue)));
        // put changes only the local Parse object; the value reaches the server on a later save.
        this.user.put("distanceFilter", ((int)leftValue));
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) { }
}
