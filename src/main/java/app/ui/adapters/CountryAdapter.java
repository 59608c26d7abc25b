/*
 * Backs a RecyclerView list of countries, each row showing a name and a dial code, with the part
 * of the name that matches the current filter drawn bold in the theme's primary colour. The
 * countries list and the filter are public fields set from outside and read on every bind. Each
 * holder wires a CountryClickListener that reads them back through the holder's adapter reference.
 * Section names for the fast scroller are the first letter of each name.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.model.items.Country;
import app.util.ProfileUtils;
import com.belvemex.app.utils.RecyclerViewFastScroller;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.SectionNameProvider {
    public Activity activity;
    public List<Country> countries;
    public String filter;
    public LayoutInflater inflater;

    public class CountryHolder extends RecyclerView.ViewHolder {
        /**
         * Reference to the outer adapter, which CountryClickListener uses to reach countries and
         * activity.
         */
        public final CountryAdapter adapter = CountryAdapter.this;
        public TextView codeText;
        public TextView nameText;

        public CountryHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.country_name);
            codeText = (TextView) view.findViewById(R.id.country_code);
            view.setOnClickListener(new CountryClickListener(this));
        }
    }

    public CountryAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * A position at or past the end gives null. An empty name or a null list throws inside the
     * try, and the exception's message is returned as the section name.
     */
    @Override
    public String getSectionName(int position) {
        try {
            if (countries.size() > position) {
                return Character.toString(countries.get(position).name.charAt(0));
            }
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return this.countries != null ? this.countries.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryHolder countryHolder;
        // A null entry leaves the recycled row showing whatever it held before.
        Country country = this.countries.get(position);
        if (country != null) {
            SpannableString text;
            int i;
            countryHolder = (CountryHolder) holder;
            countryHolder.nameText.setText(country.name);
            countryHolder.codeText.setText(country.dialCode);
            text = SpannableString.valueOf(country.name);
            // With no filter, the plain text is set and no spans are added.
            if (this.filter == null) {
                countryHolder.nameText.setText(text, TextView.BufferType.NORMAL);
                return;
            }
            // The search ignores case: the name "Germany" with the filter "MAN" gives i = 3, so
            // characters 3 to 6 ("man") are coloured and made bold.
            i = TextUtils.indexOf(country.name.toLowerCase(), this.filter.toLowerCase());
            if (i >= 0) {
                text.setSpan(new ForegroundColorSpan(ProfileUtils.getThemeColor(this.activity, R.color.colorPrimary)), i, this.filter.length() + i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), i, this.filter.length() + i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            countryHolder.nameText.setText(text, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.row_countries, parent, false);
        return new CountryHolder(view);
    }
}
