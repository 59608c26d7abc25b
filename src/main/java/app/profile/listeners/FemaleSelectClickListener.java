/*
 * Marks female as the pending gender choice in the gender dialog. It sets the activity's
 * selectedGender to "female" and recolors the two icons and labels to show that choice.
 */
package app.profile.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

/**
 * Clic con "mujer" seleccionado
 */
public final class FemaleSelectClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final ImageView femaleIcon;
    public final ImageView maleIcon;
    public final TextView femaleLabel;
    public final TextView maleLabel;

    public FemaleSelectClickListener(EditProfileActivity activity, ImageView femaleIcon, ImageView maleIcon, TextView femaleLabel, TextView maleLabel) {
        this.activity = activity;
        this.femaleIcon = femaleIcon;
        this.maleIcon = maleIcon;
        this.femaleLabel = femaleLabel;
        this.maleLabel = maleLabel;
    }

    @Override
    public final void onClick(View view) {
        // Only the activity field changes here; nothing is saved until GenderConfirmClickListener
        // runs on ok.
        activity.selectedGender = "female";
        // SRC_IN replaces the icon's color with the tint while keeping its shape, so the female
        // icon turns orange and the male icon turns black.
        femaleIcon.setColorFilter(ContextCompat.getColor(activity, R.color.orange), PorterDuff.Mode.SRC_IN);
        maleIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
        femaleLabel.setTextColor(activity.getResources().getColor(R.color.black_new));
        maleLabel.setTextColor(activity.getResources().getColor(R.color.gray_new));
    }
}
