/*
 * Runnable that picks the splash screen's next activity; each branch starts one activity and
 * finishes the splash. The checks run in order. No user, either deleted flag, or a true
 * isActivated all lead to the welcome screen. After that, an incomplete basic profile goes to
 * BasicProfileInfoActivity and no photos goes to ProfilePictureActivity. Only a user who passes
 * every check reaches HomeActivity.
 */
package app.startup;

import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.app.SplashScreen;
import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;
import com.belvemex.app.profileInfo.ProfilePictureActivity;
import app.util.ProfileUtils;

public final class SplashNavigator implements Runnable {
    public final SplashScreen splashScreen;

    @Override
    public final void run() {
        SplashScreen screen = this.splashScreen;
        if (screen.currentUser != null) {
            if (screen.currentUser.getBoolean("is_deleted")) {
                ProfileUtils.startActivityAndFinish(screen, WelcomeActivity.class);
            }else if (screen.currentUser.getBoolean("is_deleted_by_user")) {
                ProfileUtils.startActivityAndFinish(screen, WelcomeActivity.class);
            }else if (screen.currentUser.isActivated()) {
                ProfileUtils.showStatusToast(screen, screen.getString(R.string.user_blocked_by_admin), true);
                ParseUser.logOut();
                ProfileUtils.startActivityAndFinish(screen, WelcomeActivity.class);
            }else if (screen.currentUser.getDisplayName().isEmpty()
                    || screen.currentUser.getBirthday() == null
                    || screen.currentUser.getGender().isEmpty()) {
                ProfileUtils.startActivityAndFinish(screen, BasicProfileInfoActivity.class);
            }else if (screen.currentUser.getPhotos() == null
                    || screen.currentUser.getPhotos().isEmpty()) {
                ProfileUtils.startActivityAndFinish(screen, ProfilePictureActivity.class);
            } else {
                ProfileUtils.startActivityAndFinish(screen, HomeActivity.class);
            }
        } else {
            ProfileUtils.startActivityAndFinish(screen, WelcomeActivity.class);
        }
    }

    public SplashNavigator(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
