package client.app.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.belvemex.app.R;

import app.model.AppUser;
import app.util.BlockUserOnClick;
import app.util.ReportUserOnClick;

/**
 * The actions offered on another user's profile: report the user, or the block entry.
 */
public class UserActionsDialog extends Dialog {

    public UserActionsDialog(Activity activity, AppUser user) {
        super(activity);
        // Back or a tap outside closes the dialog without running an action.
        setCancelable(true);
        setContentView(R.layout.dialog_user_actions);
        // setContentView must come first; before it, findViewById finds none of these views.
        findViewById(R.id.action_report).setOnClickListener(new ReportUserOnClick(this, activity, user));
        findViewById(R.id.action_block).setOnClickListener(new BlockUserOnClick(this, activity, user));
    }
}
