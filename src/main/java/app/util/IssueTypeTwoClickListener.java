/*
 * Handles the second issue-type choice in the feedback flow by storing 2 in the static
 * ActivityNavigator.issueType, then swapping the choice panel for the form panel and its hint.
 * FeedbackSubmitClickListener reads that static value when it saves, so the type sent is whichever
 * choice was clicked last.
 */
package app.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IssueTypeTwoClickListener implements View.OnClickListener {
    public final LinearLayout choicePanel;
    public final LinearLayout formPanel;
    public final TextView hintText;

    @Override
    public final void onClick(View view) {
        IssueTypeTwoClickListener issueTypeTwoClickListener = this;
        LinearLayout choicePanel = issueTypeTwoClickListener.choicePanel;
        LinearLayout formPanel = issueTypeTwoClickListener.formPanel;
        TextView hintText = issueTypeTwoClickListener.hintText;
        // The value is static, so it outlives this dialog and is shared with every other reader.
        ActivityNavigator.issueType = 2;
        choicePanel.setVisibility(View.GONE);
        formPanel.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
    }

    public IssueTypeTwoClickListener(LinearLayout choicePanel, LinearLayout formPanel, TextView hintText) {
        this.choicePanel = choicePanel;
        this.formPanel = formPanel;
        this.hintText = hintText;
    }
}
