/*
 * Writes the chosen preferred gender ("male", "female" or "both") into the user object when a
 * radio button is checked. Any other checked id leaves the value untouched, and nothing is saved
 * here.
 */
package app.encounters;

import android.widget.RadioGroup;

import com.parse.ParseUser;
import com.belvemex.app.R;

import app.model.AppUser;

public final class PrefGenderListener implements RadioGroup.OnCheckedChangeListener {
    public final AppUser user;
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ParseUser parseUser = this.user;
        if (checkedId == R.id.radio_male) {
            parseUser.put("prefGender", "male");
        } else if (checkedId == R.id.radio_female) {
            parseUser.put("prefGender", "female");
        } else if (checkedId == R.id.radio_both) {
            parseUser.put("prefGender", "both");
        }
    }

    public PrefGenderListener(AppUser user) {
        this.user = user;
    }
}
