/*
 * Mirrors an age range slider into a label and the user's age preferences: each range change
 * writes the truncated thumb values as "min - max" and stores them as the preferred minimum and
 * maximum age, whether or not the user moved the slider. Touch start and stop need no handling.
 */
package app.encounters;

import android.widget.TextView;

import com.belvemex.app.modules.rangeBarView.RangeSeekBar;

import app.model.AppUser;
import app.modules.rangeBarView.RangeSeekBarListener;

import java.util.Locale;

public class AgeRangeListener implements RangeSeekBarListener {
    public final TextView text;
    public final AppUser user;

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        TextView textView = this.text;
        Locale locale = Locale.US;
        Object[] args = new Object[2];
        // The cast truncates toward zero, so thumbs at 18.7 and 35.2 show "18 - 35" and store 18
        // and 35.
        int minAge = (int) leftValue;
        args[0] = minAge;
        int maxAge = (int) rightValue;
        args[1] = maxAge;
        textView.setText(String.format(locale, "%d - %d", args));
        this.user.setPrefMinAge(minAge);
        this.user.setPrefMaxAge(maxAge);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    public AgeRangeListener(EncountersFragment encountersFragment, TextView textView, AppUser user) {
        this.text = textView;
        this.user = user;
    }
}
