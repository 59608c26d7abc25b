package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

/**
 * Ok handler that hands the profile and the dialog to a.J.
 */
public final class RelationshipSaveListener implements View.OnClickListener {

    public final EditProfileActivity activity;
    public final Dialog dialog;

    public RelationshipSaveListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        final EditProfileActivity a = activity;
        // Same call as the other save listeners; the chosen value was already put by the radio
        // listener.
        f.b.b.a.a.J(a.profile, dialog, a);
    }
}
