// Stand-in for Google Play Billing (com.android.billingclient:billing): BillingResult, the store's answer
// code to a call (0 OK, 1 USER_CANCELED, 8 ITEM_NOT_OWNED, -1 SERVICE_DISCONNECTED).
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
