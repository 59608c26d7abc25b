/*
 * Completes the save of the device location with the same outcome as SaveAndFinishCallback. It
 * reaches the activity through the permission callback instead of holding it directly.
 */
package app.home.nearby.manuallocation;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;

import app.util.ProfileUtils;

public final class SaveLocationCallback implements SaveCallback {

    public final LocationPermissionCallback handler;

    public SaveLocationCallback(LocationPermissionCallback handler) {this.handler = handler;}

    @Override
    public final void done(ParseException e) {
        // A null exception means the save succeeded. Any ParseException keeps the activity open
        // and shows the error toast.
        if (e == null) {
            ProfileUtils.dismissProgressDialog(this.handler.activity);
            this.handler.activity.finish();
        }
        else {
            ProfileUtils.dismissProgressDialog(this.handler.activity);
            ProfileUtils.showStatusToast(this.handler.activity, this.handler.activity.getString(R.string.error_ocurred), true);
        }
    }
}
