/*
 * Handles the outcome of a Permiso permission request made from ChatActivity. A full grant leads
 * to no further action, and any refusal shows a status toast asking for the permission. When
 * Permiso asks for a rationale, a dialog with the same message is shown and the pending request is
 * handed to it.
 */
package app.home.connections.callbacks;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;
import com.greysonparrelli.permiso.Permiso;

import app.util.ProfileUtils;

/**
 * Listener for permission of Chat
 * Activity.
 */
public class ChatPermissionListener implements Permiso.IOnPermissionResult {
    public final ChatActivity activity;
    public final boolean successFlag;


    public ChatPermissionListener(ChatActivity chatActivity, boolean success) {
        activity = chatActivity;
        successFlag = success;
    }

    @Override
    public void onPermissionResult(Permiso.ResultSet permissionResult) {
        if (permissionResult.areAllPermissionsGranted()) {
            if (successFlag) {
                // Nothing to do once granted
            } else {
                // Nothing to do once granted
            }
        } else {
            String message = activity.getString(R.string.msg_permission_required);
            ProfileUtils.showStatusToast(activity, message, true);
        }
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided deniedRequest, String... deniedPermissions) {
        String message = activity.getString(R.string.msg_permission_required);
        // Passing deniedRequest lets Permiso continue the request after the dialog. Title and
        // button text are passed as null.
        Permiso.getInstance().showRationaleInDialog(null, message, null, deniedRequest);
    }
}
