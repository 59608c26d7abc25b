/*
 * On click, passes STOLEN_PHOTOS to the report screen's selectReportReason, making stolen photos
 * the reason for the report.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

public final class ReportStolenPhotosListener implements View.OnClickListener {
  private final ReportBlockActivity activity;

  public ReportStolenPhotosListener(ReportBlockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.selectReportReason("STOLEN_PHOTOS");
  }
}
