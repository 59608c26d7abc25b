/*
 * When clicked, sets the report reason on the report screen to the fixed value
 * INAPPROPRIATE_CONTENT through the activity's selectReportReason.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

/**
 * Clic con motivo de reporte "INAPPROPRIATE_CONTENT"
 */
public final class InappropriateReportClickListener implements View.OnClickListener {
    public final ReportBlockActivity activity;

    public InappropriateReportClickListener(ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectReportReason("INAPPROPRIATE_CONTENT");
    }

}
