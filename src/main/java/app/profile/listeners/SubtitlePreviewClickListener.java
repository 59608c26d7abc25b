/*
 * On click, passes fragment.context cast to Activity, the fragment's profile and true to
 * ActivityNavigator.navigate. A context that is not an Activity would throw ClassCastException.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import app.util.ActivityNavigator;

public final class SubtitlePreviewClickListener implements View.OnClickListener {

    public final MyProfileFragment fragment;

    public SubtitlePreviewClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.navigate((Activity) fragment.context, fragment.profile, true);
    }
}
