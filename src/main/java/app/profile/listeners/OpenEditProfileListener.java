/*
 * On click, launches EditProfileActivity from MyProfileFragment. The explicit Intent uses the
 * fragment's host activity as its context and is started through the fragment.
 */
package app.profile.listeners;

import android.content.Intent;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

public final class OpenEditProfileListener implements View.OnClickListener {

    public final MyProfileFragment fragment;

    public OpenEditProfileListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), EditProfileActivity.class));
    }
}
