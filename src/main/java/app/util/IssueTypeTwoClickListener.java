package app.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks issue type 2 for feedback, then hides the choice panel and shows the form and hint.
 */
public final class IssueTypeTwoClickListener implements View.OnClickListener {
    public final LinearLayout choicePanel;
    public final LinearLayout formPanel;
    public final TextView hintText;

    @Override
    public final void onClick(View view) {
        IssueTypeTwoClickListener issueTypeTwoClickListener = this;
        LinearLayout linearLayout = issueTypeTwoClickListener.choicePanel;
        LinearLayout linearLayout2 = issueTypeTwoClickListener.formPanel;
        TextView textView = issueTypeTwoClickListener.hintText;
        // Shared static value read later when the feedback is submitted.
        ActivityNavigator.issueType = 2;
        linearLayout.setVisibility(8);
        linearLayout2.setVisibility(0);
        textView.setVisibility(0);
    }

    public IssueTypeTwoClickListener(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.choicePanel = linearLayout;
        this.formPanel = linearLayout2;
        this.hintText = textView;
    }
}
