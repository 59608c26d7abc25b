/*
 * Finishes saving a report. On failure it closes the progress dialog and shows an error toast. On
 * success it either goes on to block the user, or it closes the dialog, confirms the report and
 * finishes the screen.
 */
package app.profile.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.ReportBlockActivity;
import app.util.ProfileUtils;

/**
 * Listener para guardado luego de hacer un reporte
 */
public final class ReportSaveCallback implements SaveCallback {
    public final ReportBlockActivity activity;
    public final boolean keepOpen;

    public ReportSaveCallback(ReportBlockActivity activity, boolean keepOpen) {
        this.activity = activity;
        this.keepOpen = keepOpen;
    }

    @Override
    public final void done(ParseException exception) {
        if (exception == null) {

            // With keepOpen true, this callback neither dismisses the progress dialog nor finishes
            // the activity; blockUser runs next.
            if (this.keepOpen) {
                this.activity.blockUser();
            } else {
                ProfileUtils.dismissProgressDialog(this.activity);
                ProfileUtils.showStatusToast(this.activity, this.activity.getString(R.string.user_reported), false);
                this.activity.finish();
            }

        } else {
            ProfileUtils.dismissProgressDialog(this.activity);
            ProfileUtils.showStatusToast(this.activity, this.activity.getString(R.string.error_ocurred), true);
        }
    }
}
