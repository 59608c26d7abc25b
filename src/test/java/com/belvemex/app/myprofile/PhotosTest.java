/*
 * Tests photo management on the edit-profile screen and in the full-screen viewer against the
 * Parse backend. Users are seeded with small generated PNGs saved as ParseFiles in their photos
 * array. The screen's grid is driven by binding holders from its own adapter, and the image picker
 * is answered through the activity shadow after a content stream is registered. Popup menus,
 * confirm dialogs and the viewer's bottom sheet are clicked directly, while the photo count, the
 * photo order and avatar_position are polled on the server, since every change saves in the
 * background.
 */
package com.belvemex.app.myprofile;

import static com.belvemex.app.myprofile.EditProfileActivityTest.awaitOnServer;
import static com.belvemex.app.myprofile.EditProfileActivityTest.onServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;
import com.belvemex.app.home.profile.PhotosViewerActivity;
import com.parse.ParseException;
import com.parse.ParseFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.adapters.MyPhotosAdapter;
import app.model.AppUser;

/** Job 25: add photos (at most 6, in order), the grid's menu and the full-screen viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends ParseTestSupport {

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 blank bitmap compressed to PNG gives valid image bytes; PNG is lossless, so the
        // quality argument of 100 has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A user with n saved photos, signed in. */
    static AppUser userWithPhotos(int n) throws ParseException {
        AppUser user = signUpNewUser();
        List<ParseFile> photos = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each file is saved before addAll, so the array holds uploaded files; the names p0,
            // p1 and so on make the order readable.
            ParseFile file = new ParseFile("p" + i + ".png", png(), "image/png");
            file.save();
            photos.add(file);
        }
        user.addAll("photos", photos);
        user.save();
        return user;
    }

    /** Whether a status toast (ProfileUtils.showStatusToast) with the text was shown. */
    static boolean toastShown(String text) {
        // Status toasts carry a custom view with a message TextView; toasts without a view are
        // skipped. contentEquals compares the CharSequence text directly.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static int photoCountOnServer(AppUser user) {
        List<Object> photos = (List<Object>) onServer(user, "photos");
        // A user with no photos may have no array at all, which counts as zero.
        return photos == null ? 0 : photos.size();
    }

    /** The grid's holder for the position, bound by the screen's own adapter. */
    private static MyPhotosAdapter.MyPhotoHolder slot(EditProfileActivity activity, int position) {
        RecyclerView grid = activity.photosRecycler;
        // View type 0 is used, and binding happens without a layout pass, so each call returns a
        // new holder for that position.
        MyPhotosAdapter.MyPhotoHolder holder = (MyPhotosAdapter.MyPhotoHolder) activity.photoAdapter.createViewHolder(grid, 0);
        activity.photoAdapter.bindViewHolder(holder, position);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private static List<String> photoNamesOnServer(AppUser user) {
        List<String> names = new ArrayList<>();
        // Assumes the photos array exists on the server; callers use it only for users seeded with
        // photos.
        for (ParseFile photo : (List<ParseFile>) onServer(user, "photos")) {
            names.add(photo.getName());
        }
        return names;
    }

    @Test
    public void addedPhotosGoLastAndTheDefaultStays() throws Exception {
        AppUser user = userWithPhotos(2);
        // The avatar is placed on the second photo before any photo is added.
        user.setAvatarPosition(1);
        user.save();
        List<String> before = photoNamesOnServer(user);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        for (int added = 1; added <= 2; added++) {
            activity.findViewById(R.id.editMyProfile_addPhoto).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            Uri picked = Uri.parse("content://media/external/images/" + added);
            // The content stream must be registered before the result is delivered so the screen
            // can read the picked image's bytes.
            shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
            // count is 3 on the first pass and 4 on the second. The wait is for the slot at count
            // - 1 to stop being null, since empty slots in the padded list are null.
            int count = 2 + added;
            idleUntil(() -> activity.photos.size() > count - 1 && activity.photos.get(count - 1) != null);
            // Unchanged first two names show that new photos are appended after existing ones.
            assertEquals(before, photoNamesOnServer(user).subList(0, 2));
        }
        assertEquals(4, photoCountOnServer(user));
        // The list is padded to the grid's six slots.
        assertEquals(6, activity.photos.size());
        // Slot 1 shows the Main label because avatar_position is 1. Slot 4 lies beyond the four
        // photos, yet its image view is still visible.
        assertEquals(View.VISIBLE, slot(activity, 1).mainLabel.getVisibility());
        assertEquals(View.VISIBLE, slot(activity, 4).image.getVisibility());
    }

    @Test
    public void aSeventhPhotoIsRefused() throws Exception {
        // Six photos fill the grid, so the add click must start nothing and show the photo_limit
        // toast instead.
        userWithPhotos(6);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        activity.findViewById(R.id.editMyProfile_addPhoto).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(toastShown(activity.getString(R.string.photo_limit)));
    }

    @Test
    public void theGridMenuSetsTheDefaultAndDeletes() throws Exception {
        AppUser user = userWithPhotos(3);
        ParseFile first = user.getPhotos().get(0);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();

        // Menu on slot 2, then make default, then confirm: avatar_position should become 2.
        slot(activity, 2).moreButton.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.makeDefault, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        awaitOnServer(user, "avatar_position", 2);

        // Deleting a photo before the avatar keeps the avatar on the same photo.
        MyPhotosAdapter.MyPhotoHolder last = slot(activity, 2);
        // Deleting index 0 while the avatar is at index 2 shifts the avatar's photo to index 1, so
        // avatar_position must drop to 1.
        slot(activity, 0).moreButton.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        awaitOnServer(user, "avatar_position", 1);
        idleUntil(() -> photoCountOnServer(user) == 2);
        assertTrue(!activity.photos.contains(first));
        // The emptied slot, bound again, shows as empty: no "Main" label, no menu.
        activity.photoAdapter.bindViewHolder(last, 2);
        assertEquals(View.VISIBLE, last.image.getVisibility());
        assertEquals(View.GONE, last.mainLabel.getVisibility());
        assertEquals(View.GONE, last.moreButton.getVisibility());
    }

    @Test
    public void theViewerShowsThePhotosFullScreenAndEditsThem() throws Exception {
        AppUser user = userWithPhotos(3);
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Tapping the photo at index 1 opens the viewer on that same index.
        slot(editor, 1).photo.performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotosViewerActivity.class.getName(), open.getComponent().getClassName());

        PhotosViewerActivity viewer = Robolectric.buildActivity(PhotosViewerActivity.class, open).setup().get();
        // The pager holds only the three real photos, not the six padded grid slots.
        assertEquals(3, viewer.photosPager.getAdapter().getItemCount());
        assertEquals(1, viewer.photosPager.getCurrentItem());

        viewer.optionsButton.performClick();
        // Make default closes the sheet before its confirm dialog appears; OK sets avatar_position
        // to 1.
        viewer.bottomSheet.findViewById(R.id.make_default).performClick();
        assertTrue(!viewer.bottomSheet.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        awaitOnServer(user, "avatar_position", 1);

        // The avatar can't be deleted from the sheet; another photo can.
        viewer.optionsButton.performClick();
        assertEquals(View.GONE, viewer.bottomSheet.findViewById(R.id.delete).getVisibility());
        viewer.bottomSheet.dismiss();
        // The sheet is dismissed and the pager jumps to index 2 without animation, a photo after
        // the avatar.
        viewer.photosPager.setCurrentItem(2, false);
        viewer.optionsButton.performClick();
        viewer.bottomSheet.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> photoCountOnServer(user) == 2);
        assertEquals(2, viewer.photosPager.getAdapter().getItemCount());
        // Deleting a photo after the avatar leaves the local avatar position at 1.
        assertEquals(1, user.getAvatarPosition());
    }
}
