/*
 * Finishes the save of a manually chosen place. A null ParseException means success, so the
 * progress dialog closes and the activity finishes; otherwise the dialog closes and the error
 * toast shows.
 */
package app.home.nearby.manuallocation;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.nearby.ManualLocationActivity;

import app.util.ProfileUtils;

public final class SaveAndFinishCallback implements SaveCallback {

    public final ManualLocationActivity activity;

    public SaveAndFinishCallback(ManualLocationActivity activity) { this.activity = activity;}

    @Override
    public final void done(ParseException e) {
        // Both branches close the progress dialog, so it never stays up after the save completes.
        if (e == null) {
            ProfileUtils.dismissProgressDialog(this.activity);
            this.activity.finish();
        }
        else {
            ProfileUtils.dismissProgressDialog(this.activity);
            ProfileUtils.showStatusToast(this.activity, this.activity.getString(R.string.error_ocurred), true);
        }
    }
}
