package app.home.payments.callbacks;

import com.belvemex.app.home.payments.PaymentsActivity;

/**
 * Runnable that refreshes the product list adapter
 * by calling notifyDataSetChanged().
 */
public final class AdapterRefresher implements Runnable {

    public final PaymentsActivity activity;

    public AdapterRefresher(PaymentsActivity paymentsActivity) {
        this.activity = paymentsActivity;
    }

    /**
     * Redraws every product row; nothing tracks which products changed, so the whole list is
     * rebound.
     */
    @Override
    public final void run() {
        this.activity.productAdapter.notifyDataSetChanged();
    }
}
