package app.encounters;

import android.widget.TextView;

import com.belvemex.app.modules.rangeBarView.RangeSeekBar;

import app.model.AppUser;
import app.modules.rangeBarView.RangeSeekBarListener;

import java.util.Locale;

/**
 * Shows the chosen age range and writes it to the user; nothing is saved here.
 */
public class AgeRangeListener implements RangeSeekBarListener {
    public final TextView text;
    public final AppUser user;

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float f, float f1, boolean z) {
        TextView textView = this.text;
        Locale locale = Locale.US;
        Object[] objArr = new Object[2];
        // The bar's floats are cut to ints, so 24.9 becomes 24 for both the label and the stored
        // age.
        int i = (int) f;
        objArr[0] = i;
        int i2 = (int) f1;
        objArr[1] = i2;
        textView.setText(String.format(locale, "%d - %d", objArr));
        this.user.setPrefMinAge(i);
        this.user.setPrefMaxAge(i2);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean z) {
    }

    /**
     * The fragment argument is not kept.
     */
    public AgeRangeListener(EncountersFragment encountersFragment, TextView textView, AppUser user) {
        this.text = textView;
        this.user = user;
    }
}
