package com.anjlab.android.iab.v3;

import android.content.Context;

/**
 * Lets a test record a purchase in the billing library's own cache, where a Play Store purchase
 * would put it.
 */
public class Purchases {
    public static void record(Context context, String productId) {
        // The cache name must match the one BillingProcessor reads, or isPurchased stays false.
        new BillingCache(context, ".products.cache.v2_6").put(productId, "{}", "");
    }
}
