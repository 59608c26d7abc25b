package app.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Switches from the form section to the result section.
 */
public final class ToggleSectionClickListener implements View.OnClickListener {

    public final LinearLayout formLayout;
    public final LinearLayout resultLayout;
    public final TextView resultLabel;

    public ToggleSectionClickListener(LinearLayout formLayout, LinearLayout resultLayout, TextView resultLabel) {
        this.formLayout = formLayout;
        this.resultLayout = resultLayout;
        this.resultLabel = resultLabel;
    }

    @Override
    public final void onClick(final View view) {
        // The shared section state is set to 3 before the views are swapped.
        ActivityNavigator.issueType = 3;
        formLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        resultLabel.setVisibility(View.VISIBLE);
    }
}
