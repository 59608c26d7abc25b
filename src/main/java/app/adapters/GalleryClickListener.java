/*
 * Opens the photo viewer for an encounter card's user, starting at the avatar's index. It does
 * nothing when the photo list is null or empty, so the viewer is only started with at least one
 * photo.
 */
package app.adapters;

import android.view.View;

import app.model.AppUser;
import app.util.ProfileUtils;

public final class GalleryClickListener implements View.OnClickListener {
  public final EncounterAdapter adapter;
  public final AppUser profile;

  @Override public final void onClick(View v) {
    EncounterAdapter encounterAdapter = this.adapter;
    AppUser profile = this.profile;

    if (profile.getPhotos() != null && profile.getPhotos().size() > 0) {
      ProfileUtils.openPhotoViewer(encounterAdapter.fragment.getActivity(), profile, profile.getAvatarPosition());

    }
  }

  public GalleryClickListener(EncounterAdapter adapter, AppUser profile) {
    this.adapter = adapter;
    this.profile = profile;
  }
}
