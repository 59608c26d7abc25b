/*
 * Third of the support dialog's issue choices: it stores its number where the submit step can read
 * it, then moves the dialog from the choice step to the form step.
 */
package app.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks issue type 3 for feedback, then hides the choice panel and shows the form and hint.
 */
public final class IssueTypeThreeClickListener implements View.OnClickListener {

    public final LinearLayout choicePanel;
    public final LinearLayout formPanel;
    public final TextView hintText;

    public IssueTypeThreeClickListener(LinearLayout choicePanel, LinearLayout formPanel, TextView hintText) {
        this.choicePanel = choicePanel;
        this.formPanel = formPanel;
        this.hintText = hintText;
    }

    @Override
    public final void onClick(final View view) {
        // Stored in a static field, so the submit listener reads it without holding this listener.
        ActivityNavigator.issueType = 3;
        // Nothing here shows the choice panel again.
        choicePanel.setVisibility(View.GONE);
        formPanel.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
    }
}
