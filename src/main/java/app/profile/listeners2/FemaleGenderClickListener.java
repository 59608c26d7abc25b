/*
 * Selection handler for the female option in the gender dialog. It records "female" in the
 * activity's shared gender field, which GenderSaveClickListener later writes to the user. It also
 * restyles both options, tinting the female icon orange and dimming the male one.
 */
package app.profile.listeners2;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvemex.app.R;
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

public final class FemaleGenderClickListener implements View.OnClickListener {
    public final BasicProfileInfoActivity activity;
    /**
     * The same four dialog views are handed to MaleGenderClickListener, so whichever option was
     * tapped last sets the styling of both.
     */
    public final ImageView femaleImg;
    public final ImageView maleImg;
    public final TextView femaleTxt;
    public final TextView maleTxt;

    public FemaleGenderClickListener(BasicProfileInfoActivity activity, ImageView femaleImg, ImageView maleImg, TextView femaleTxt, TextView maleTxt) {
        this.activity = activity;
        this.femaleImg = femaleImg;
        this.maleImg = maleImg;
        this.femaleTxt = femaleTxt;
        this.maleTxt = maleTxt;
    }

    @Override
    public final void onClick(View v) {
        this.activity.gender = "female";
        // SRC_IN tints only the icon's visible pixels with the given color.
        this.femaleImg.setColorFilter(ContextCompat.getColor(this.activity, R.color.orange), PorterDuff.Mode.SRC_IN);
        this.maleImg.setColorFilter(ContextCompat.getColor(this.activity, R.color.black), PorterDuff.Mode.SRC_IN);
        this.femaleTxt.setTextColor(this.activity.getResources().getColor(R.color.black_new));
        this.maleTxt.setTextColor(this.activity.getResources().getColor(R.color.gray_new));
    }
}
