package app.startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared listener passed to the ads SDK initialization; it has no state.
 */
public final class AppStartCallback implements OnInitializationCompleteListener {
    public static final AppStartCallback INSTANCE = new AppStartCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Nothing to do once the ads SDK has initialized.
    }
}
