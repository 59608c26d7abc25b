/*
 * Tests the two onboarding screens that collect a profile before LocationActivity. pickPhoto
 * stands in for the image picker: it writes a small PNG to the cache, clicks the pick view, checks
 * the request code and returns a result whose data is that file's URI. The basic-profile test
 * clicks save after each field is filled, so the checks can be seen firing in order: photo, name,
 * name length, birth date, gender. It then checks the saved user on the server. The second test
 * reaches the picture screen through SplashScreen for a user who has every field except photos.
 */
package com.belvemex.app.profileInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.app.SplashScreen;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import app.model.AppUser;

/** Jobs 8 and 9: the basic profile and the profile picture screens upload a photo, save the user and go on to LocationActivity. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingProfileTest extends ParseTestSupport {

    /** Plays the image picker: answers the 1001 request the click started with a PNG file. */
    private static void pickPhoto(Activity activity, View pickButton) throws Exception {
        // A 40 by 40 red bitmap is enough to give a decodable image. The same cache file is
        // rewritten on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickButton.performClick();
        // The pick click must have started exactly this request. The start is then cleared so that
        // nextStartedActivityClassName later sees only the screen started after saving.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        shadowOf(activity).clearNextStartedActivities();
        // Delivers the result to the activity with RESULT_OK, carrying the file URI as the picked
        // image.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void basicProfileRefusesEachMissingFieldInOrderThenSavesAndGoesToLocation() throws Exception {
        AppUser user = signUpNewUser();
        BasicProfileInfoActivity activity = Robolectric.buildActivity(BasicProfileInfoActivity.class).setup().get();
        View save = activity.findViewById(R.id.btnSave);

        // Each save click below follows one more filled field, so each message shows that the
        // check before it passed.
        save.performClick();
        assertEquals(activity.getString(R.string.select_pic), toastText());
        pickPhoto(activity, activity.findViewById(R.id.select_pic));
        save.performClick();
        // Name errors are set on the field itself, while photo and gender problems come as toasts.
        assertEquals(activity.getString(R.string.enter_name), activity.binding.nameEditText.getError().toString());
        activity.binding.nameEditText.setText("A");
        save.performClick();
        // One character is refused as too short; the full name then passes.
        assertEquals(activity.getString(R.string.need_min_character), activity.binding.nameEditText.getError().toString());
        activity.binding.nameEditText.setText("Amina Diallo");
        save.performClick();
        assertEquals(activity.getString(R.string.select_dob), activity.binding.dateOfBirthLabel.getError().toString());

        activity.findViewById(R.id.selectDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 means May: 17 May 1995.
        picker.updateDate(1995, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date-set callback runs before the next save.
        shadowOf(Looper.getMainLooper()).idle();
        save.performClick();
        assertEquals(activity.getString(R.string.select_gender), toastText());

        activity.findViewById(R.id.genderLl).performClick();
        // Gender is chosen in a dialog: tap male, then confirm with OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.male_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        save.performClick();

        assertEquals(LocationActivity.class.getName(), nextStartedActivityClassName(activity));
        AppUser onServer = ParseQuery.getQuery(AppUser.class).get(user.getObjectId());
        assertEquals("Amina Diallo", onServer.getString("name"));
        // first_name is derived from the name: "Amina Diallo" gives "Amina", the part before the
        // space.
        assertEquals("Amina", onServer.getString("first_name"));
        assertEquals("male", onServer.getGender());
        assertEquals(1, onServer.getPhotos().size());
        // The upload is stored under a name ending in picture.jpg, even though the picked file was
        // a PNG.
        assertTrue(onServer.getPhotos().get(0).getUrl().endsWith("picture.jpg"));
    }

    @Test
    public void userWithoutPhotosIsRoutedToProfilePictureWhichUploadsAndGoesToLocation() throws Exception {
        AppUser user = signUpNewUser();
        user.put("name", "Amina");
        user.put("gender", "female");
        // Any set date serves; routing needs only the birthday field to be present.
        user.put("birthday", new Date(800000000000L));
        user.save();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With name, gender and birthday set but no photos, the splash screen routes to
        // ProfilePictureActivity.
        assertEquals(ProfilePictureActivity.class.getName(), nextStartedActivityClassName(splash));

        ProfilePictureActivity activity = Robolectric.buildActivity(ProfilePictureActivity.class).setup().get();
        View nextButton = activity.findViewById(R.id.btnNext);
        nextButton.performClick();
        assertEquals(activity.getString(R.string.select_pic), toastText());

        // A picker result that carries no image URI says so.
        activity.findViewById(R.id.imageSelectPicture).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // Cleared so the picker start from this click is not mistaken later for the next started
        // screen.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(activity.getString(R.string.error_ocurred), toastText());

        pickPhoto(activity, activity.findViewById(R.id.imageSelectPicture));
        // A picked image swaps the picking layout for the circle preview.
        assertEquals(View.VISIBLE, activity.binding.circleImage.getVisibility());
        assertEquals(View.GONE, activity.binding.imageLayout.getVisibility());
        nextButton.performClick();

        assertEquals(LocationActivity.class.getName(), nextStartedActivityClassName(activity));
        // Fetched fresh from the server, showing the photo list was saved there and not only
        // locally.
        assertFalse(ParseQuery.getQuery(AppUser.class).get(user.getObjectId()).getPhotos().isEmpty());
    }
}
