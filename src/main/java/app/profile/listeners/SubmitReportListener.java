/*
 * Submits the report screen's choice, based on the block checkbox and on reportReason, where
 * "no_report" means no reason was chosen. Block alone calls blockUser. A chosen reason first looks
 * up, in the background, the current user's existing Report on the target user. If neither is
 * selected, a toast asks the user to pick one.
 */
package app.profile.listeners;

import android.view.View;

import com.parse.ParseQuery;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.ReportBlockActivity;
import app.model.Report;
import app.util.ProfileUtils;

public final class SubmitReportListener implements View.OnClickListener {
  private final ReportBlockActivity activity;

  public SubmitReportListener(ReportBlockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.blockCheck.isChecked() || !activity.reportReason.equals("no_report")) {
      if (activity.blockCheck.isChecked() && activity.reportReason.equals("no_report")) {
        activity.blockUser();
      } else {
        // Both values are copied into locals, so ReportLookupCallback receives them as they were
        // at submit time.
        String reason = activity.reportReason;
        boolean block = activity.blockCheck.isChecked();
        ProfileUtils.showProgressDialog(activity, false);

        ParseQuery<Report> query = ParseQuery.getQuery(Report.class);
        query.whereEqualTo("from_author", activity.currentUser);
        query.whereEqualTo("to_author", activity.targetUser);

        query.getFirstInBackground(new ReportLookupCallback(activity, block, reason));
      }
    } else {
      ProfileUtils.showStatusToast(activity, activity.getString(R.string.select_report_or_block), true);
    }
  }
}
