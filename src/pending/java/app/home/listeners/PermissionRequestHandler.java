package app.home.listeners;

import com.belvemex.app.R;

/**
 * Shows a permission-required message and asks for the notification permission again when needed.
 */
public class PermissionRequestHandler implements f.g.a.a.b {
  public final HomeActivity activity;

  public PermissionRequestHandler(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(f.g.a.a.c_2 callback, String... permissionNames) {
    f.g.a.a.d_4.f(
        null,
        activity.getString(R.string.msg_permission_required),
        activity.getString(R.string.ok),
        callback
    );
  }

  @Override
  public void b(f.g.a.a.f_2 request) {
    // The notification permission is requested again only when the request reports false.
    if (!request.a()) {
      request.c("android.permission.POST_NOTIFICATIONS");
    }
  }
}
