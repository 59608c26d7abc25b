package app.home.connections.callbacks;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

import app.util.ProfileUtils;

/**
 * Listener for permission of Chat
 * Activity.
 */
public class ChatPermissionListener implements f.g.a.a.b {
    public final ChatActivity permissionFlag;
    public final boolean successFlag;


    public ChatPermissionListener(ChatActivity flag, boolean success) {
        permissionFlag = flag;
        successFlag = success;
    }

    @Override
    public void b(f.g.a.a.f_2 permissionResult) {
        if (permissionResult.a()) {
            if (successFlag) {
                // Nothing to do once granted
            } else {
                // Nothing to do once granted
            }
        } else {
            // The toast reuses the generic permission-required text regardless of which permission
            // was refused.
            String message = permissionFlag.getString(R.string.msg_permission_required);
            ProfileUtils.showStatusToast(permissionFlag, message, true);
        }
    }

    @Override
    public void a(f.g.a.a.c_2 deniedRequest, String... deniedPermissions) {
        String message = permissionFlag.getString(R.string.msg_permission_required);
        f.g.a.a.d_4.f(null, message, null, deniedRequest);
    }
}
