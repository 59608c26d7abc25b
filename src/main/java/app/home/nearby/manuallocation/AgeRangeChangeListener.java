/*
 * Mirrors the age range slider into a text label and into the user's minimum and maximum age
 * preferences each time the range changes.
 */
package app.home.nearby.manuallocation;

import android.widget.TextView;

import com.belvemex.app.modules.rangeBarView.RangeSeekBar;

import app.model.AppUser;
import com.belvemex.app.home.nearby.NearbyFilterSheet;
import app.modules.rangeBarView.RangeSeekBarListener;

import java.util.Locale;

public class AgeRangeChangeListener implements RangeSeekBarListener {
    public final TextView label;
    public final AppUser user;

    public AgeRangeChangeListener(NearbyFilterSheet filterSheet, TextView label, AppUser appUser) {
        this.label = label;
        this.user = appUser;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) { }

    @Override
    public void onRangeChanged(RangeSeekBar bar, float leftValue, float rightValue, boolean isFromUser) {
        // The int casts truncate the float thumb values, so 18.7 and 35.2 show as "18 - 35".
        // Locale.US keeps the digits ASCII whatever the device locale is.
        this.label.setText(String.format(Locale.US, "%d - %d", ((int)leftValue), ((int)rightValue)));
        this.user.setPrefMinAge(((int)leftValue));
        this.user.setPrefMaxAge(((int)rightValue));
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) { }
}
