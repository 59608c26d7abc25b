/*
 * Writes the Complexion field of the activity's profile from the checked radio button of a group,
 * storing one short code for each choice.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

/**
 * Valor con radiogroup seleccionado
 */
public final class ComplexionRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public ComplexionRadioCheckedListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.fair) {
            activity.profile.put("Complexion", "fa");
        } else if (checkedId == R.id.brown) {
            activity.profile.put("Complexion", "br");
        } else if (checkedId == R.id.black) {
            activity.profile.put("Complexion", "bl");
        } else if (checkedId == R.id.no_answer) {
            // The no-answer choice stores an empty string rather than removing the field, and any
            // other checked id leaves the profile unchanged.
            activity.profile.put("Complexion", "");
        }
    }

}
