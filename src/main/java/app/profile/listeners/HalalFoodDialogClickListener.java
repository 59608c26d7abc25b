/*
 * Builds and shows the halal food dialog. It presets a radio button from the profile's stored
 * halal food value, then attaches a checked-change listener for edits plus the save and cancel
 * handlers.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

/**
 * Clic para abrir DialogHalalFood
 */
public final class HalalFoodDialogClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public HalalFoodDialogClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_halal_food);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        TextView cancelBtn = dialog.findViewById(R.id.btn_cancel);
        RadioGroup halalFoodRG = dialog.findViewById(R.id.halal_food_group);
        RadioButton noAnswerRB = dialog.findViewById(R.id.no_answer);
        RadioButton onlyHalalRB = dialog.findViewById(R.id.only_halal);
        RadioButton halalHaramRB = dialog.findViewById(R.id.halal_haram);

        // A stored "oh" checks the only-halal button and "both" checks the halal-and-haram button,
        // while null or any other value falls back to no answer.
        if (activity.profile.getHalalFood() != null) {
            // A switch on a null String throws NullPointerException, which is why the null case is
            // handled before it.
            switch (activity.profile.getHalalFood()) {
                case "oh":
                    onlyHalalRB.setChecked(true);
                    break;
                case "both":
                    halalHaramRB.setChecked(true);
                    break;
                default:
                    noAnswerRB.setChecked(true);
                    break;
            }
        } else {
            noAnswerRB.setChecked(true);
        }

        // The listener is attached after the preset, so the setChecked calls above do not fire
        // HalalFoodCheckedListener and merely opening the dialog does not write to the profile.
        halalFoodRG.setOnCheckedChangeListener(new HalalFoodCheckedListener(activity));
        // Ok saves through HalalFoodSaveListener; cancel only closes the dialog.
        okBtn.setOnClickListener(new HalalFoodSaveListener(activity, dialog));
        cancelBtn.setOnClickListener(new HalalFoodCancelListener(dialog));
        dialog.show();
    }
}
