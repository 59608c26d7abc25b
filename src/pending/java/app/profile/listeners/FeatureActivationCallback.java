package app.profile.listeners;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import app.util.ProfileUtils;
import f.f.d.c0.n.j_2;

/**
 * Reports the outcome of saving a purchased feature; loading is hidden on success and failure.
 */
public final class FeatureActivationCallback implements SaveCallback {
    public final MyProfileFragment host;

    public FeatureActivationCallback(MyProfileFragment host) { this.host = host; }

    @Override
    public final void done(Throwable e) {
        ParseException ex = (ParseException) e;
        MyProfileFragment host = this.host;
        if (ex == null) {
            ProfileUtils.hideLoading((Activity) host.context);
            j_2.c(host.context, Application.getInstance().getBaseContext().getString(R.string.feature_activated), 1, 1, false);
        } else {
            ProfileUtils.hideLoading((Activity) host.context);
            j_2.c(host.context, Application.getInstance().getBaseContext().getString(R.string.error_ocurred), 1, 1, true);
        }
    }

}
