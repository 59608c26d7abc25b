/*
 * Abstract data-binding base for the edit-profile layout, holding typed, non-null references to
 * its views. EditProfileBinding resolves the views from the layout and passes them to this
 * constructor, which hands the first three arguments to ViewDataBinding. The fields are final, so
 * they are fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseEditProfileBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView dateOfBirthValue;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final ImageView genderLayout;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;

    @NonNull
    public final ImageView selectDobButton;

    @NonNull
    public final ImageView selectPicButton;

    @NonNull
    public final TextView dateOfBirthLabel;

    @NonNull
    public final TextView genderLabel;

    /**
     * _bindingComponent, _root and _localFieldCount go to ViewDataBinding, and each view argument
     * is then stored in the field of the same name. The caller supplies the views already cast to
     * these types.
     */
    public BaseEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton, TextView dateOfBirthValue, EditText nameEditText, ImageView genderLayout, de.hdodenhof.circleimageview.CircleImageView profileImage, ImageView selectDobButton, ImageView selectPicButton, ImageView supportImage, TextView dateOfBirthLabel, TextView genderLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.dateOfBirthValue = dateOfBirthValue;
        this.nameEditText = nameEditText;
        this.genderLayout = genderLayout;
        this.profileImage = profileImage;
        this.selectDobButton = selectDobButton;
        this.selectPicButton = selectPicButton;
        this.dateOfBirthLabel = dateOfBirthLabel;
        this.genderLabel = genderLabel;
    }
}
