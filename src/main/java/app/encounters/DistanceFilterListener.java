/*
 * Keeps a distance label and the user's "distanceFilter" value in step with a range slider: every
 * change formats the localized distance string with the slider value and writes that same value to
 * the user object. Touch start and stop need no handling.
 */
package app.encounters;

import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.modules.rangeBarView.RangeSeekBar;

import app.model.AppUser;
import app.util.DialogHelper;
import app.modules.rangeBarView.RangeSeekBarListener;

import java.util.Locale;

public class DistanceFilterListener implements RangeSeekBarListener {
    public final TextView distanceText;
    public final AppUser user;

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        TextView textView = this.distanceText;
        Locale locale = Locale.US;
        String string = DialogHelper.getString(R.string.distance_range_filter);
        Object[] args = new Object[1];
        // Only the left thumb counts and the right value is ignored; the cast truncates, so 24.9
        // becomes 24 in both the label and the stored filter.
        int distance = (int) leftValue;
        args[0] = distance;
        textView.setText(String.format(locale, string, args));
        this.user.put("distanceFilter", distance);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    public DistanceFilterListener(EncountersFragment encountersFragment, TextView textView, AppUser user) {
        this.distanceText = textView;
        this.user = user;
    }
}
