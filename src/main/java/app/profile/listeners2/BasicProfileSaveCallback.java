/*
 * Runs as the second step of the basic profile save, after the photo file upload ends. On success
 * it attaches the uploaded file to the user, stores the first and full name, sets progress and
 * saves the user, with BasicProfileUploadCallback handling the result. On failure it shows the
 * error and closes the progress dialog.
 */
package app.profile.listeners2;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

import app.util.ProfileUtils;

import java.util.ArrayList;

public final class BasicProfileSaveCallback implements SaveCallback {

    public final BasicProfileInfoActivity activity;
    /**
     * Holds the ParseFile built by the save click listener, whose upload has just completed when
     * done runs.
     */
    public final ArrayList photos;

    public BasicProfileSaveCallback(BasicProfileInfoActivity activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final void done(ParseException exception) {
        BasicProfileInfoActivity activity = this.activity;
        ArrayList photos = this.photos;

        if (exception == null) {
            // The first name is the text before the first space, while "name" keeps the whole
            // entry. For example, "Ana Maria" stores first_name "Ana" and name "Ana Maria".
            String[] nameArray = activity.binding.nameEditText.getText().toString().split(" ");
            String firstName = nameArray[0];
            String fullName = activity.binding.nameEditText.getText().toString();
            (fullName + firstName).toLowerCase().trim().replaceAll(" ", "");

            activity.user.addAllUnique("photos", photos);
            activity.user.put("first_name", firstName);
            activity.user.put("name", activity.binding.nameEditText.getText().toString());
            activity.user.setProgress(10);
            activity.user.saveInBackground(new BasicProfileUploadCallback(activity));
        } else {
            ProfileUtils.showStatusToast(activity, exception.getMessage(), true);
            ProfileUtils.dismissProgressDialog(activity);
        }
    }
}
