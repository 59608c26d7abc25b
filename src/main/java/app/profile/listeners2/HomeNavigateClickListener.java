/*
 * Click listener bound to a LocationActivity that passes that activity and HomeActivity to
 * ProfileUtils.startActivityAndFinish, ignoring which view was clicked.
 */
package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.profileInfo.LocationActivity;

import app.util.ProfileUtils;

public final class HomeNavigateClickListener implements View.OnClickListener {
    public final LocationActivity activity;
    public HomeNavigateClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileUtils.startActivityAndFinish(activity, HomeActivity.class);
    }
}
