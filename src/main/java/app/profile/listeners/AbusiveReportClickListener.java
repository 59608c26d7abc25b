/*
 * Turns a click on any view it is attached to into
 * ReportBlockActivity.selectReportReason("RUSE_OR_ABUSIVE"). The clicked view itself is not read.
 */
package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

public final class AbusiveReportClickListener implements View.OnClickListener {
    public final ReportBlockActivity activity;

    public AbusiveReportClickListener(ReportBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectReportReason("RUSE_OR_ABUSIVE");
    }
}
