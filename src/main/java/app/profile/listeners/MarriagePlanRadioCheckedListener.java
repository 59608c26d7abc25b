/*
 * Writes the marraige_plan field of the activity's profile from the checked radio button, storing
 * one short code for each choice and an empty string for no answer.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

/**
 * Valor de cuando se planea casar seleccionado
 */
public final class MarriagePlanRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public MarriagePlanRadioCheckedListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.mwa_year) {
            activity.profile.put("marraige_plan", "mway");
        } else if (checkedId == R.id.mw1_2_year) {
            activity.profile.put("marraige_plan", "mw12y");
        } else if (checkedId == R.id.mi3_year) {
            activity.profile.put("marraige_plan", "mi3y");
        } else if (checkedId == R.id.no_answer) {
            // Any other id, such as -1 after the group is cleared, writes nothing.
            activity.profile.put("marraige_plan", "");
        }
    }

}
