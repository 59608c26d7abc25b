/*
 * When clicked, sets the report reason on the report screen to the fixed value no_report through
 * the activity's selectReportReason.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

/**
 * Clic con motivo de reporte "no_report"
 */
public final class NoReportReasonClickListener implements View.OnClickListener {
    public final ReportBlockActivity activity;

    public NoReportReasonClickListener(ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectReportReason("no_report");
    }
}
