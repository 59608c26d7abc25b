package com.belvemex.app.model.item;

/**
 * One page of the payments carousel: its kind ("NORMAL" or "PREMIUM"), the text, the amount shown
 * in bold and the badge drawable.
 */
public class PaymentItem {
    public String type;
    public String label;
    public String amount;
    /**
     * A drawable resource id; it stays 0, never a valid resource, until set.
     */
    public int badgeResId;
}
