/*
 * Opens a full-window language picker dialog that can't be cancelled, shown from the welcome
 * screen. It creates a new list and LanguageAdapter and stores both in WelcomeActivity's fields.
 * It fills the list from ProfileUtils.getLanguageOptions and shows it in a vertical RecyclerView.
 * The cancel button is wired to DismissDialogListener.
 */
package app.auth.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.auth.WelcomeActivity;
import app.ui.adapters.LanguageAdapter;
import app.util.ProfileUtils;

import java.util.ArrayList;

public final class LanguageDialogListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;

        Dialog dialog = new Dialog(activity);
        // With setCancelable(false), the back key and taps outside don't close the dialog, so the
        // cancel button is the way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_edit_lang);
        // A transparent background and MATCH_PARENT size make the dialog fill the window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.btn_cancel);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.profession_rcv);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Each click replaces the activity's list and adapter with new ones.
        activity.itemList = new ArrayList<>();
        activity.languageAdapter = new LanguageAdapter(activity, activity.itemList);
        rv.setAdapter(activity.languageAdapter);
        rv.setItemViewCacheSize(12);
        // setHasFixedSize tells the RecyclerView that changes to its content won't change its own
        // size.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(true);
        activity.itemList.clear();
        activity.itemList.addAll(ProfileUtils.getLanguageOptions());
        // notifyDataSetChanged makes the adapter redraw once the options have been added.
        activity.languageAdapter.notifyDataSetChanged();
        iv_cancel.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    public LanguageDialogListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }
}
