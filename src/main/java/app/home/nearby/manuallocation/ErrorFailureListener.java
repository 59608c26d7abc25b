/*
 * Reports a failed task to the user: it prints the stack trace, closes the progress dialog and
 * shows the generic error toast.
 */
package app.home.nearby.manuallocation;

import com.google.android.gms.tasks.OnFailureListener;
import com.belvemex.app.R;
import com.belvemex.app.home.nearby.ManualLocationActivity;

import app.util.ProfileUtils;

public final class ErrorFailureListener implements OnFailureListener {

    public final ManualLocationActivity activity;

    public ErrorFailureListener(ManualLocationActivity activity) {this.activity = activity;}

    @Override
    public final void onFailure(Exception e) {
        e.printStackTrace();
        // The dialog has to be closed here because the task failed, so no success path will run to
        // close it.
        ProfileUtils.dismissProgressDialog(this.activity);
        ProfileUtils.showStatusToast(this.activity, this.activity.getString(R.string.error_ocurred), true);
    }
}
