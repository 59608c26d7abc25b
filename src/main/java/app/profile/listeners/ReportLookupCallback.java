/*
 * Handles the result of a Report lookup for ReportBlockActivity, branching three ways on err:
 * null, OBJECT_NOT_FOUND or any other code. forceReport decides whether an existing report leads
 * on to blockUser or to an already-reported toast. It is also passed on to ReportSaveCallback when
 * a new report is saved.
 */
package app.profile.listeners;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.ReportBlockActivity;
import app.model.Report;
import app.util.ProfileUtils;

public final class ReportLookupCallback implements GetCallback<Report> {
    public final boolean forceReport;
    public final String reportType;
    public final ReportBlockActivity activity;

    public ReportLookupCallback(ReportBlockActivity activity, boolean force, String reason) {
        this.activity = activity;
        this.forceReport = force;
        this.reportType = reason;
    }

    @Override
    public final void done(final Report existing, final ParseException err) {
        if (err == null) { // report exists
            // With force set, an existing report does not stop the flow: blocking proceeds without
            // a second report being saved.
            if (forceReport) {
                activity.blockUser();
            } else {
                ProfileUtils.dismissProgressDialog(activity);
                ProfileUtils.showStatusToast(activity, activity.getString(R.string.already_reported), true);
            }
            return;
        }

        // No report yet
        if (err.getCode() == ParseException.OBJECT_NOT_FOUND) {
            Report report = new Report();
            report.put("from_author", activity.currentUser);
            report.put("to_author", activity.targetUser);
            report.put("report_type", reportType);
            // All three fields are set before saveInBackground, and forceReport is handed to
            // ReportSaveCallback along with the activity.
            report.saveInBackground(new ReportSaveCallback(activity, forceReport));
        } else {
            // Any other lookup error: the screen stays open so the user can try again.
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
        }
    }
}
