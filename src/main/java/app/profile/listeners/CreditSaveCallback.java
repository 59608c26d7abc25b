/*
 * Handles the end of a background save after credit is added. On either outcome it closes the
 * progress dialog on the fragment's activity and shows a toast, either success or error.
 */
package app.profile.listeners;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import app.util.ProfileUtils;

/**
 * Listener de guardado despues de agregar credito al usuario
 */
public final class CreditSaveCallback implements SaveCallback {
    public final MyProfileFragment fragment;

    public CreditSaveCallback(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            // fragment.context is cast to Activity here, so it must be an Activity when the save
            // completes.
            ProfileUtils.dismissProgressDialog((Activity) fragment.context);
            ProfileUtils.showStatusToast(
                    (Activity) fragment.context,
                    Application.getInstance().getBaseContext().getString(R.string.credit_added_to_yo_a),
                    false);
        } else {
            ProfileUtils.dismissProgressDialog((Activity) fragment.context);
            // The Parse exception's message is dropped, so only a generic error string is shown,
            // with the error flag set to true.
            ProfileUtils.showStatusToast(
                    (Activity) fragment.context,
                    Application.getInstance().getBaseContext().getString(R.string.error_ocurred),
                    true);
        }
    }
}
