/*
 * Handles the first issue-type choice in the feedback flow by storing 1 in the static
 * ActivityNavigator.issueType, then swapping the choice panel for the form panel and its hint.
 * FeedbackSubmitClickListener reads that static value when it saves, so the type sent is whichever
 * choice was clicked last.
 */
package app.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IssueTypeOneClickListener implements View.OnClickListener {
    public final LinearLayout choicePanel;
    public final LinearLayout formPanel;
    public final TextView hintText;

    @Override
    public final void onClick(View view) {
        IssueTypeOneClickListener issueTypeOneClickListener = this;
        LinearLayout choicePanel = issueTypeOneClickListener.choicePanel;
        LinearLayout formPanel = issueTypeOneClickListener.formPanel;
        TextView hintText = issueTypeOneClickListener.hintText;
        // The value is static, so it outlives this dialog and is shared with every other reader.
        ActivityNavigator.issueType = 1;
        choicePanel.setVisibility(View.GONE);
        formPanel.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
    }

    public IssueTypeOneClickListener(LinearLayout choicePanel, LinearLayout formPanel, TextView hintText) {
        this.choicePanel = choicePanel;
        this.formPanel = formPanel;
        this.hintText = hintText;
    }
}
