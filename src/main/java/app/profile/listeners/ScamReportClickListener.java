/*
 * Turns a click on any attached view into ReportBlockActivity.selectReportReason("SCAM"). The view
 * passed to onClick is not read.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

public final class ScamReportClickListener implements View.OnClickListener {
    public final ReportBlockActivity activity;

    public ScamReportClickListener(ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectReportReason("SCAM");
    }
}
