/*
 * Flips reportEnabled on each click and sets blockCheck to match, so the flag and the checkbox
 * stay in step.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

public final class ToggleReportCheckListener implements View.OnClickListener {
  private final ReportBlockActivity activity;

  public ToggleReportCheckListener(ReportBlockActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.reportEnabled) {
      activity.blockCheck.setChecked(false);
      activity.reportEnabled = false;
    } else {
      activity.blockCheck.setChecked(true);
      activity.reportEnabled = true;
    }
  }
}
