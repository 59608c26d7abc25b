package app.profile.listeners2;

import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.profileInfo.LocationActivity;

import app.util.ProfileUtils;
import f.f.b.b.p.h_2;

/**
 * Success handler that goes to the home screen whatever the task result is; the result object is
 * ignored.
 */
public final class HomeNavigateSuccessListener implements h_2 {
    public final LocationActivity activity;
    public HomeNavigateSuccessListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object obj) {
        ProfileUtils.openActivity(this.activity, HomeActivity.class);
    }
}
