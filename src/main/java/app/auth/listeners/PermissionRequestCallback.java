package app.auth.listeners;

import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;

/**
 * Permission callbacks for the welcome screen.
 */
public class PermissionRequestCallback implements f.g.a.a.b {
    public final WelcomeActivity activity;

    public PermissionRequestCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@SuppressWarnings("rawtypes") f.g.a.a.c_2 rationale, String... permissions) {
        // Shows the permission-required message with an OK button, and passes the rationale along
        // with it.
        f.g.a.a.d_4.f(null, activity.getString(R.string.msg_permission_required),
                activity.getString(R.string.ok), rationale);
    }

    @Override
    public void b(@SuppressWarnings("rawtypes") f.g.a.a.f_2 permissionBuilder) {
        // Requests POST_NOTIFICATIONS only when permissionBuilder.a() returns false.
        if (!permissionBuilder.a()) {
            permissionBuilder.c("android.permission.POST_NOTIFICATIONS");
        }
    }
}
