/*
 * RecyclerView adapter that shows one radio button per profession option, where each option is a
 * map from key to label. On every bind it reads the current user's saved profession and checks the
 * row whose key matches. The checked state therefore follows the stored profile rather than any
 * selection held in the adapter. Clicks go to AdapterItemClickListener with the row position.
 */
package app.profile.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppUser;
import app.util.DialogHelper;
import com.parse.ParseUser;
import com.belvemex.app.R;

import java.util.List;
import java.util.Map;

public class ProfessionAdapter extends RecyclerView.Adapter {
    public List<Map<String, String>> items;
    public Context context;
    public OnProfessionSelectedListener listener;

    public String selectedKey;

    public ProfessionAdapter(List<Map<String, String>> items, Context context, String selectedKey) {
        this.items = items;
        this.context = context;
        this.selectedKey = selectedKey;
    }

    @Override
    public int getItemCount() { return items.size(); }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;

        public ViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.no_answer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        AppUser user = (AppUser) ParseUser.getCurrentUser();

        // "na" marks a user without a saved profession
        if (user.getProfession() != null) {
            // Overwrites on every bind the selectedKey passed to the constructor.
            selectedKey = user.getProfession();
        } else {
            selectedKey = "na";
        }
        // Each entry of the row map sets the label and checked state in turn, so with several
        // entries the last one wins.
        for (Map.Entry<String, String> entry : items.get(position).entrySet()) {
            h.radioButton.setText(entry.getValue());
            if (selectedKey.equals(entry.getKey())) {
                h.radioButton.setChecked(true);
            } else h.radioButton.setChecked(false);
        }
        h.radioButton.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = DialogHelper.inflate(parent, R.layout.item_profession, parent, false);
        return new ViewHolder(v);
    }

    public interface OnProfessionSelectedListener {
         void onItemSelected(Map<String, String> item);
    }
}
