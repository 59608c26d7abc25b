/*
 * OK handler of the gender dialog. It writes the chosen gender to the user, starts a background
 * save with no callback, closes the dialog and refreshes the on-screen gender label.
 */
package app.profile.listeners2;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

import app.util.ProfileUtils;

public final class GenderSaveClickListener implements View.OnClickListener {
    public final BasicProfileInfoActivity activity;
    public final Dialog dialog;

    public GenderSaveClickListener(BasicProfileInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BasicProfileInfoActivity activity = this.activity;
        Dialog dialog = this.dialog;
        String gender = activity.gender;
        // A null choice shows a prompt and keeps the dialog open.
        if (gender == null) {
            ProfileUtils.showStatusToast(activity, "Please select one.", true);
        } else {
            activity.user.put("gender", gender);
            activity.user.saveInBackground();
            dialog.dismiss();
            // The label text is the i_m_a string, a space, then the value read back from the user
            // after the put above.
            activity.binding.genderLabel.setText(activity.getString(R.string.i_m_a) + " " + activity.user.getGender());
        }
    }
}
