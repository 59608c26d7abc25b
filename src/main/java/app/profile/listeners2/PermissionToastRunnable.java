/*
 * Shows the permission-required toast after a denied location request. It is posted to the UI
 * thread and reaches the activity through the callback's field.
 */
package app.profile.listeners2;

import android.widget.Toast;

import com.belvemex.app.R;

public final class PermissionToastRunnable implements Runnable {

    public final LocationPermissionCallback callback;

    public PermissionToastRunnable(LocationPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(this.callback.activity, this.callback.activity.getString(R.string.msg_permission_required), Toast.LENGTH_LONG).show();
    }
}
