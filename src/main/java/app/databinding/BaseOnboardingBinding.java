/*
 * Abstract data-binding base for the onboarding layout, holding typed, non-null references to its
 * views. OnboardingBinding builds them from the layout and passes them to this constructor, which
 * forwards the first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseOnboardingBinding extends ViewDataBinding {

    @NonNull
    public final TextView skipText;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView circleImage;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final Button selectPictureButton;

    /**
     * The leading three arguments set up ViewDataBinding, and the view arguments after them are
     * assigned to the matching final fields.
     */
    public BaseOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView skipText, Button nextButton, de.hdodenhof.circleimageview.CircleImageView circleImage, RelativeLayout imageLayout, Button selectPictureButton, ImageView supportImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipText = skipText;
        this.nextButton = nextButton;
        this.circleImage = circleImage;
        this.imageLayout = imageLayout;
        this.selectPictureButton = selectPictureButton;
    }
}
