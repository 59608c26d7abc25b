/*
 * On click, records SPAM as the chosen report reason by calling the report screen's
 * selectReportReason.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

public final class ReportSpamListener implements View.OnClickListener {
  private final ReportBlockActivity activity;

  public ReportSpamListener(ReportBlockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.selectReportReason("SPAM");
  }
}
