/*
 * Lists the app languages and marks the one stored in PreferencesStore with a primary-colour
 * background and white text; all other rows get white with black text. Each row gets a
 * LanguageClickListener that records the choice and calls applyLocale, either directly or after
 * saving the code to the logged-in user. applyLocale switches the process default locale and the
 * activity's resource configuration. It then shows a restart prompt whose buttons either restart
 * the app through RestartClickListener or just close the prompt.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.model.items.Language;
import app.ui.adapters2.PreferencesStore;
import app.util.DialogHelper;
import app.util.ProfileUtils;

import java.util.List;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<Language> languages;

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView nameText;

        public LanguageHolder(View view) {
            super(view);
            this.layout = (LinearLayout) view.findViewById(R.id.layout);
            this.nameText = (TextView) view.findViewById(R.id.language_name);
        }
    }

    public LanguageAdapter(Activity activity, List<Language> languages) {
        this.languages = languages;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageHolder languageHolder = (LanguageHolder) holder;
        Language localLanguage = this.languages.get(position);
        // A new store is created on every bind and handed to the row's listener.
        PreferencesStore preferencesStore = new PreferencesStore(this.activity);
        String selectedLanguage;
        // getLanguage runs twice. selectedLanguage is assigned inside the condition only when the
        // first test fails, and the "en" assignment below covers the short-circuit case.
        if (preferencesStore.getLanguage(this.activity).equals("") ||
                (selectedLanguage = preferencesStore.getLanguage(this.activity)).equals("de") ||
                selectedLanguage.equals("it") ||
                selectedLanguage.equals("ja") ||
                selectedLanguage.equals("ko") ||
                selectedLanguage.equals("pt") ||
                selectedLanguage.equals("ur")) {
            // An empty value or one of these six codes highlights the English row: a stored "ko"
            // marks the row with code "en", and no row with code "ko" is marked.
            selectedLanguage = "en";
        }
        if (localLanguage.code.equals(selectedLanguage)) {
            languageHolder.layout.setBackgroundColor(ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.colorPrimary));
            languageHolder.nameText.setTextColor(ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.white));
        } else {
            languageHolder.layout.setBackgroundColor(ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.white));
            languageHolder.nameText.setTextColor(ProfileUtils.getThemeColor(Application.getInstance().getApplicationContext(), R.color.black));
        }
        languageHolder.nameText.setText(localLanguage.name);
        languageHolder.layout.setOnClickListener(new LanguageClickListener(this, preferencesStore, localLanguage));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DialogHelper.inflate(parent, R.layout.item_language, parent, false);
        return new LanguageHolder(view);
    }

    /**
     * The locale changes before the prompt appears, so the activity's resources use it even if the
     * user cancels the restart.
     */
    public void applyLocale(Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        Dialog dialog = new Dialog(activity);
        // The back key and outside taps do not close it; only its two buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_message);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView infoText = (TextView) dialog.findViewById(R.id.info_txt);
        TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        infoText.setText(R.string.you_need_to_restart_the_application);
        ok.setOnClickListener(new RestartClickListener(this));
        cancel.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }
}
