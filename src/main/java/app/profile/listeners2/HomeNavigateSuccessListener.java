/*
 * Success listener for a Play Services task that navigates from the LocationActivity to
 * HomeActivity through ProfileUtils.startActivityAndFinish. The result object is ignored, so any
 * successful completion triggers the navigation.
 */
package app.profile.listeners2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.profileInfo.LocationActivity;

import app.util.ProfileUtils;

public final class HomeNavigateSuccessListener implements OnSuccessListener<Object> {
    public final LocationActivity activity;
    public HomeNavigateSuccessListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ProfileUtils.startActivityAndFinish(this.activity, HomeActivity.class);
    }
}
