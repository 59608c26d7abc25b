/*
 * When clicked, opens AboutActivity from the profile fragment through ProfileUtils.startActivity;
 * fragment.context must be an Activity for the cast to succeed.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.settings.about.AboutActivity;
import app.util.ProfileUtils;

/**
 * Clic abre AboutActivity
 */
public final class OpenAboutClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public OpenAboutClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileUtils.startActivity((Activity) fragment.context, AboutActivity.class);
    }
}
