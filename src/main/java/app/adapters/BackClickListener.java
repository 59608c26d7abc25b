/*
 * Click handler that forwards a tap to the back-press handling of the activity held by the given
 * photo slider adapter.
 */
package app.adapters;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public BackClickListener(PhotoSliderAdapter photoSliderAdapter) {
        this.host = photoSliderAdapter;
    }

    public final PhotoSliderAdapter host;

    @Override
    public final void onClick(View view) {
        host.activity.onBackPressed();
    }
}
