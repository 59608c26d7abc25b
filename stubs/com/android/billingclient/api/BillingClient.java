// Stand-in for Google Play Billing (com.android.billingclient:billing): BillingClient, the app's
// line to the Play Store. No store can be reached here, so the client plays the store itself: it
// connects, answers product queries from the catalog below for the ids asked for, and answers a
// purchase flow unpaid (USER_CANCELED, no purchase) unless a test has called
// completeNextPurchaseForTest(). Every answer is delivered on the main looper, as the library does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    /** The store's catalog: product id -> {product type, formatted price}. */
    private static final Map<String, String[]> CATALOG = new HashMap<>();

    static {
        CATALOG.put("halaldate.100.coins", new String[]{"inapp", "$1.99"});
        CATALOG.put("halaldate.300.coins", new String[]{"inapp", "$4.99"});
        CATALOG.put("halaldate.550.coins", new String[]{"inapp", "$7.99"});
        CATALOG.put("halaldate.1.year", new String[]{"subs", "$29.99"});
        CATALOG.put("halaldate.1.yearcoins", new String[]{"subs", "$39.99"});
    }

    private static boolean completeNextPurchase;
    private static int purchaseCount;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Purchase token -> product id, for the purchases this store completed and not yet consumed. */
    private final Map<String, String> owned = new HashMap<>();

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: the next purchase flow completes (paid) instead of answering unpaid. */
    public static void completeNextPurchaseForTest() {
        completeNextPurchase = true;
    }

    /**
     * The context is ignored here; the library keeps it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always answers OK and never disconnects, unlike the library, whose connection can fail
        // or drop.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProducts()) {
            String[] entry = CATALOG.get(product.getProductId());
            if (entry != null && entry[0].equals(product.getProductType())) {
                found.add(new ProductDetails(product.getProductId(), entry[0], entry[1]));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(OK), found));
    }

    /**
     * Shows the store's purchase sheet for the first product. Nobody pays here, so the answer is
     * USER_CANCELED with no purchase, unless a test asked for the next purchase to complete.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        if (completeNextPurchase) {
            completeNextPurchase = false;
            String token = productId + ".token." + (++purchaseCount);
            owned.put(token, productId);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(productId, token));
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(OK), purchases));
        } else {
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
        }
        return new BillingResult(OK);
    }

    /** Consumes a one-time product this store sold and that was not consumed yet. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        String productId = owned.get(token);
        int code = productId != null && "inapp".equals(CATALOG.get(productId)[0]) ? OK : ITEM_NOT_OWNED;
        if (code == OK) {
            owned.remove(token);
        }
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(code), token));
    }

    /** Acknowledges a purchase this store sold. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        String token = params.getPurchaseToken();
        int code = owned.containsKey(token) ? OK : ITEM_NOT_OWNED;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Nothing is checked here; the library's build() throws when no purchases listener is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
