/*
 * Makes a view's click act like the back key by calling the held mutual-attraction activity's
 * onBackPressed.
 */
package app.encounters;

import android.view.View;

import com.belvemex.app.home.encounters.MutualAttractionActivity;

public final class BackClickListener implements View.OnClickListener {
    public final MutualAttractionActivity activity;
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(MutualAttractionActivity mutualAttractionActivity) {
        this.activity = mutualAttractionActivity;
    }
}
