package app.home.nearby.manuallocation;

import android.annotation.SuppressLint;

import com.belvemex.app.R;
import com.belvemex.app.home.nearby.ManualLocationActivity;

/**
 * Shows a rationale when permission is needed and, once granted, reads the last known location.
 */
public class LocationPermissionCallback implements f.g.a.a.b {

    public final ManualLocationActivity activity;

    public LocationPermissionCallback(ManualLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f.g.a.a.c_2 request, String... permissions) {
        // The request is passed along so the rationale dialog can continue the permission flow.
        f.g.a.a.d_4.f(null, this.activity.getString(R.string.msg_permission_required), null, request);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void b(f.g.a.a.f_2 result) {
        // A denied permission does nothing here, leaving the screen as it was.
        if (result.a()) {
            // Permission granted.
            this.activity.fusedLocationClient.b().addOnSuccessListener(this.activity, new SaveLocationSuccessListener(this)).addOnFailureListener(new LocationFallbackFailureListener(this));
        }
    }
}
