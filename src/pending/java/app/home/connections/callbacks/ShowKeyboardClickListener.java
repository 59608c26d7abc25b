package app.home.connections.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

/**
 * Closes the attachment panel, then either raises the keyboard for the emoji popup's input field
 * or, when the popup is already showing, calls the popup's a().
 */
public final class ShowKeyboardClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View it) {
        ChatActivity activity = this.activity;
        activity.attachmentPanel.setVisibility(View.GONE);
        activity.attachmentIcon.setImageResource(R.drawable.ic_chat_control_action_multimedia);
        f.h.a.e_2 popup = activity.emojiPopup;

        if (!popup.f_3.isShowing()) {
            // Bring up the soft keyboard for the popup's input field
            if (f.f.d.c0.n.j_2.O(popup.b, popup.g) && popup.p == -1) {
                popup.p = popup.g.getImeOptions();
            }
            popup.g.setFocusableInTouchMode(true);
            popup.g.requestFocus();
            popup.h = true;
            InputMethodManager imm = (InputMethodManager) popup.b.getSystemService("input_method");
            if (f.f.d.c0.n.j_2.O(popup.b, popup.g)) {
                EditText editText = popup.g;
                // 0x10000000 is EditorInfo.IME_FLAG_NO_EXTRACT_UI, which stops a full-screen input
                // editor; restartInput makes the flag take effect.
                editText.setImeOptions(editText.getImeOptions() | 0x10000000);
                if (imm != null) {
                    imm.restartInput(popup.g);
                }
            }

            if (imm != null) {
                f.h.a.h_2 q = popup.q;
                // Links the result receiver to this popup before the keyboard is requested.
                q.p = popup;
                imm.showSoftInput(popup.g, 0, q);
            }
        } else {
            popup.a();
        }

    }

    public ShowKeyboardClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
