/*
 * Radio listener for the education dialog. It writes the chosen degree into the profile's
 * education key as a two-letter code as soon as the selection changes, before ok is pressed.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class EducationCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivity activity;

    public EducationCheckListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkId) {
        final EditProfileActivity a = activity;
        // These codes mirror the preselect switch in EducationDialogClick. For no_answer an empty
        // string is stored, which that switch maps back to no answer. An id matching no branch
        // leaves the profile unchanged.
        if (checkId == R.id.secondary) a.profile.put("education", "se");
        else if (checkId == R.id.no_degree) a.profile.put("education", "nd");
        else if (checkId == R.id.bachelor) a.profile.put("education", "ba");
        else if (checkId == R.id.master) a.profile.put("education", "ma");
        else if (checkId == R.id.doctor) a.profile.put("education", "do");
        else if (checkId == R.id.no_answer) a.profile.put("education", "");
    }
}
