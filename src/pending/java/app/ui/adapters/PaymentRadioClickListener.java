package app.ui.adapters;

import android.view.View;

import com.belvemex.app.home.payments.PaymentsActivity;
import com.belvemex.app.home.paymentselection.ProductSelectedRunnable;

import f.b.a.a.k_2;

/**
 * Tap on a product's radio button. It mirrors PaymentRowClickListener, and changes to one should
 * be made to the other too.
 */
public final class PaymentRadioClickListener implements View.OnClickListener {
    public final PaymentAdapter.ProductHolder holder;

    public PaymentRadioClickListener(PaymentAdapter.ProductHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PaymentAdapter.ProductHolder holder = this.holder;
        PaymentAdapter.selectedPosition = holder.getAdapterPosition();
        PaymentAdapter.ProductHolder.ProductSelectionListener listener = holder.selectionListener;
        k_2 product = holder.product;
        // Requires the selection listener to be a PaymentsActivity.
        PaymentsActivity activity = (PaymentsActivity) listener;
        activity.selectedProduct = product;
        activity.mainHandler.post(new ProductSelectedRunnable(activity));
        activity.purchaseButton.setEnabled(true);
    }
}
