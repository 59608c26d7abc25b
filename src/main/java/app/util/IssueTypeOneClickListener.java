package app.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks issue type 1 for feedback, then hides the choice panel and shows the form and hint.
 */
public final class IssueTypeOneClickListener implements View.OnClickListener {
    public final LinearLayout choicePanel;
    public final LinearLayout formPanel;
    public final TextView hintText;

    @Override
    public final void onClick(View view) {
        IssueTypeOneClickListener issueTypeOneClickListener = this;
        LinearLayout linearLayout = issueTypeOneClickListener.choicePanel;
        LinearLayout linearLayout2 = issueTypeOneClickListener.formPanel;
        TextView textView = issueTypeOneClickListener.hintText;
        // Set before the form shows, since the submit listener reads this shared static value.
        ActivityNavigator.issueType = 1;
        linearLayout.setVisibility(8);
        linearLayout2.setVisibility(0);
        textView.setVisibility(0);
    }

    public IssueTypeOneClickListener(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.choicePanel = linearLayout;
        this.formPanel = linearLayout2;
        this.hintText = textView;
    }
}
