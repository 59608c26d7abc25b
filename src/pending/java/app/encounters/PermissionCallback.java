package app.encounters;

import android.widget.Toast;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;

/**
 * Handles the location permission prompt and its result.
 */
public class PermissionCallback implements f.g.a.a.b {
    public final EncountersFragment fragment;

    public PermissionCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public void a(f.g.a.a.c_2 request, String... permissions) {
        f.g.a.a.d_4.f(null, Application.getInstance().getBaseContext().getString(R.string.msg_permission_required), null, request);
    }

    @Override
    public void b(f.g.a.a.f_2 result) {
        // If permission is granted, the last location is fetched; if not, a long toast appears and
        // the location-permission state is shown.
        if (result.a()) {
            EncountersFragment encountersFragment = this.fragment;
            int index = EncountersFragment.DEFAULT_INDEX;
            encountersFragment.fetchLastLocation();
            return;
        }
        Toast.makeText(this.fragment.context, Application.getInstance().getBaseContext().getString(R.string.msg_permission_required), 1).show();
        this.fragment.setContentVisible(false);
        this.fragment.imageView.setImageResource(R.drawable.map);
        this.fragment.titleText.setText(R.string.permission_alert);
        this.fragment.briefText.setText(R.string.permissin_in_location);
    }
}
