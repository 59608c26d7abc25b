/*
 * Renders purchasable products for the payments screen as radio-button rows, with the final list
 * entry shown as a terms-and-conditions row instead of a product. Coin packs ("inapp") and
 * subscriptions ("subs") are recognised by product ID, which picks the title, the cost text and
 * whether the row carries the highlighted "most popular" styling. The selected row is tracked in
 * the static selectedPosition. Both click listeners on a product row write it, store the row's
 * product on the PaymentsActivity passed in as selectionListener, and post an AdapterRefresher to
 * that activity's handler.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Must be a PaymentsActivity, because both row click listeners cast it to one.
     */
    public ProductHolder.ProductSelectionListener selectionListener;
    /**
     * Static, shared by every PaymentAdapter instance; a new adapter starts on the first product,
     * the one PaymentsActivity selects by default.
     */
    public static int selectedPosition;
    /**
     * Its last element is shown as the terms row, so a list of n entries gives n - 1 product rows.
     */
    public List<ProductDetails> products;

    public static class ProductHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView detailsText;
        /**
         * Set on each bind and read by the click listeners when the row is tapped.
         */
        public ProductDetails product;
        public ProductSelectionListener selectionListener;
        public RadioButton radio;
        public TextView nameText;
        public TextView popularText;
        public ImageView popularPanel;
        public TextView totalCostText;

        /**
         * Declares no methods; the click listeners cast the instance to PaymentsActivity to reach
         * its fields.
         */
        public interface ProductSelectionListener {
        }

        public ProductHolder(View view, ProductSelectionListener selectionListener) {
            super(view);
            this.selectionListener = selectionListener;
            container = (RelativeLayout) view.findViewById(R.id.productListItem_paymentBox);
            radio = (RadioButton) view.findViewById(R.id.productListItem_radio);
            nameText = (TextView) view.findViewById(R.id.productListItem_name);
            // Shown or hidden together with popularText, and visible only on highlighted rows.
            popularPanel = (ImageView) view.findViewById(R.id.productListItem_mostPopularPanel);
            totalCostText = (TextView) view.findViewById(R.id.productListItem_totalCost);
            popularText = (TextView) view.findViewById(R.id.productListItem_mostPopularPreselectedText);
            detailsText = (TextView) view.findViewById(R.id.productListItem_details1);
            TextView details2Text = (TextView) view.findViewById(R.id.productListItem_details2);
            // The radio and the whole row box run the same steps on click.
            radio.setOnClickListener(new PaymentRadioClickListener(this));
            container.setOnClickListener(new PaymentRowClickListener(this));
        }
    }

    public static class TermsHolder extends RecyclerView.ViewHolder {
        public TextView termsText;

        public TermsHolder(View view) {
            super(view);
            termsText = (TextView) view.findViewById(R.id.terms);
        }
    }

    public PaymentAdapter(Activity activity, ProductHolder.ProductSelectionListener selectionListener, List<ProductDetails> products) {
        this.activity = activity;
        this.selectionListener = selectionListener;
        this.products = products;
        // Writing the static here also resets the selection seen by any other adapter still on
        // screen.
        selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        // The terms entry is counted too, so an empty list shows no rows and a single entry shows
        // only the terms row.
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With four entries, positions 0 to 2 give type 0 (product) and position 3 gives type 1
        // (terms).
        return position != products.size() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductDetails product = products.get(holder.getAdapterPosition());
        if (holder.getItemViewType() == 1) {
            TermsHolder termsHolder = (TermsHolder) holder;
            SpannableString content = new SpannableString(activity.getString(R.string.terms_and_conditions));
            // Underlines the whole terms string; tapping it opens the terms page through
            // TermsClickListener.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            termsHolder.termsText.setText(content);
            termsHolder.termsText.setOnClickListener(new TermsClickListener(this));
        } else if (holder.getItemViewType() == 0) {
            ProductHolder productHolder = (ProductHolder) holder;
            // The checked state comes only from the static selectedPosition, so a radio changes on
            // screen only when its row is bound again.
            productHolder.radio.setChecked(selectedPosition == position);
            String productType = product.getProductType();
            // -1 stands for an unrecognised product ID; 0 to 2 index the 100, 300 and 550 coin
            // packs.
            int coinPack = -1;
            // "inapp" and "subs" are the Play Billing product type strings for one-time products
            // and subscriptions.
            if (productType.equals("inapp")) {
                // Product IDs that are not listed leave coinPack at -1, and the row keeps its old
                // contents.
                switch (product.getProductId()) {
                    case "halaldate.100.coins":
                        coinPack = 0;
                        break;
                    case "halaldate.300.coins":
                        coinPack = 1;
                        break;
                    case "halaldate.550.coins":
                        coinPack = 2;
                        break;
                    default:
                        break;
                }
                // Example: "halaldate.550.coins" maps to 2, the 550-credit row, which is shown
                // with the popular panel and the yellow_50 background.
                switch (coinPack) {
                    case 0:
                        productHolder.nameText.setText(activity.getString(R.string.credits_100));
                        // One-time products carry their price in getOneTimePurchaseOfferDetails();
                        // the "%s" format passes the formatted price through unchanged.
                        productHolder.detailsText.setText(String.format("%s", product.getOneTimePurchaseOfferDetails().getFormattedPrice()));
                        productHolder.totalCostText.setText(Application.getInstance().getText(R.string.inapp_100));
                        productHolder.popularPanel.setVisibility(View.GONE);
                        productHolder.popularText.setVisibility(View.GONE);
                        // A fully transparent colour clears the highlight left by a recycled
                        // popular row.
                        productHolder.container.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 1:
                        productHolder.nameText.setText(activity.getString(R.string.credits_300));
                        productHolder.detailsText.setText(String.format("%s", product.getOneTimePurchaseOfferDetails().getFormattedPrice()));
                        productHolder.totalCostText.setText(Application.getInstance().getText(R.string.inapp_300));
                        productHolder.popularPanel.setVisibility(View.GONE);
                        productHolder.popularText.setVisibility(View.GONE);
                        productHolder.container.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 2:
                        productHolder.nameText.setText(activity.getString(R.string.credits_550));
                        productHolder.detailsText.setText(String.format("%s", product.getOneTimePurchaseOfferDetails().getFormattedPrice()));
                        productHolder.totalCostText.setText(Application.getInstance().getText(R.string.inapp_550));
                        productHolder.popularPanel.setVisibility(View.VISIBLE);
                        productHolder.popularText.setVisibility(View.VISIBLE);
                        productHolder.container.setBackgroundColor(Application.getInstance().getResources().getColor(R.color.yellow_50));
                        break;
                    default:
                        break;
                }
            } else if (product.getProductType().equals("subs")) {
                String productId = product.getProductId();
                int plan = -1;
                // Unlisted subscription IDs leave plan at -1, so none of the row's texts or
                // styling are changed.
                switch (productId) {
                    case "halaldate.1.year":
                        plan = 0;
                        break;
                    case "halaldate.1.yearcoins":
                        plan = 1;
                        break;
                    default:
                        break;
                }
                switch (plan) {
                    case 0:
                        productHolder.nameText.setText(activity.getString(R.string.subs_1_year));
                        productHolder.totalCostText.setText(Application.getInstance().getText(R.string.sub_1year));
                        // The plain one-year plan gets the popular styling; the plan with coins
                        // does not.
                        productHolder.popularPanel.setVisibility(View.VISIBLE);
                        productHolder.popularText.setVisibility(View.VISIBLE);
                        productHolder.container.setBackgroundColor(Application.getInstance().getResources().getColor(R.color.yellow_50));
                        break;
                    case 1:
                        productHolder.nameText.setText(activity.getString(R.string.subs_1_year_coins));
                        productHolder.totalCostText.setText(Application.getInstance().getText(R.string.sub_1year_coins));
                        productHolder.popularPanel.setVisibility(View.GONE);
                        productHolder.popularText.setVisibility(View.GONE);
                        productHolder.container.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    default:
                        break;
                }
            }
            // Assigned for every product row, whether its ID is recognised or not, so tapping any
            // row selects its product.
            productHolder.product = product;
        }
    }

    /**
     * viewType 1 inflates the terms layout; any other value builds a product row that shares the
     * adapter's selectionListener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.payment_terms_item, parent, false);
            return new TermsHolder(view);
        }
        View view = inflater.inflate(R.layout.payment_product_package_list_item, parent, false);
        return new ProductHolder(view, selectionListener);
    }
}
