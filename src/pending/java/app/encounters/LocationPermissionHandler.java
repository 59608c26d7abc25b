package app.encounters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;

/**
 * Permission callbacks for the location permissions, used when the user already has a geopoint and
 * prefers location-based matching.
 */
public class LocationPermissionHandler implements f.g.a.a.b {
    public final EncountersFragment fragment;

    public LocationPermissionHandler(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public void a(f.g.a.a.c_2 request, String... permissions) {
        Application instance = Application.h();
        Context context = instance.getBaseContext();
        String string = context.getString(R.string.msg_permission_required);
        f.g.a.a.d_4.f(null, string, null, request);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void b(f.g.a.a.f_2 result) {
        // Returns unless the result reports the permissions granted; without them the location
        // call would fail.
        if (!result.a()) {
            return;
        }

        f.f.b.b.j.b client = this.fragment.locationClient;
        // The client is created in onCreateView, so this is null until the view exists.
        if (client == null) {
            return;
        }

        f.f.b.b.p.l_2 task = client.b();
        LocationSuccessListener listener = new LocationSuccessListener(this);
        task.g((Activity) this.fragment.context, listener);
    }
}
