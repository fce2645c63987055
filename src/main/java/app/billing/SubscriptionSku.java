package app.billing;

/**
 * Both constants pass mask 1, so the id argument is dropped and the name is the SKU id, such as
 * "unlimited_yearly". Renaming a constant changes its id.
 */
public enum SubscriptionSku {
    unlimited_monthly(null, 1),
    unlimited_yearly(null, 1);

    public final String skuId;

    SubscriptionSku(String id, int mask) {
        // Without an explicit id, the constant's name is used as the SKU id.
        id = (mask & 1) != 0 ? null : id;
        this.skuId = id == null ? name() : id;
    }
}
