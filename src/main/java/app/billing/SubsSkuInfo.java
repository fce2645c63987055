/*
 * Describes one subscription from three sources: the billing client's Purchase, the subscription
 * record and the product's SkuDetails. Expiry, renewal, cancellation and acknowledgement come from
 * the record, and pending or purchased state comes from the Purchase. A missing record counts as
 * not renewing, not cancelled and already expired. equals, hashCode and toString cover all three
 * fields.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zalmenix.android.spylock.firebase.SubscriptionPurchase;

import java.util.Objects;

public final class SubsSkuInfo {
    public Purchase purchaseInfo;
    public SubscriptionPurchase subscriptionPurchaseInfo;
    public SkuDetails skuDetails;

    // bit 2 of defaults leaves subscriptionPurchaseInfo null, bit 4 leaves skuDetails null
    public SubsSkuInfo(Purchase purchaseInfo, SubscriptionPurchase subscriptionPurchaseInfo, SkuDetails skuDetails, int defaults) {
        // defaults = 6 sets both bits, so both the record and the details become null;
        // purchaseInfo is always stored as passed.
        SubscriptionPurchase subscriptionPurchase = (defaults & 2) != 0 ? null : subscriptionPurchaseInfo;
        SkuDetails details = (defaults & 4) != 0 ? null : skuDetails;
        this.purchaseInfo = purchaseInfo;
        this.subscriptionPurchaseInfo = subscriptionPurchase;
        this.skuDetails = details;
    }

    /**
     * Checks the subscription record, not the billing Purchase.
     */
    public final boolean hasPurchase() {
        return subscriptionPurchaseInfo != null;
    }

    public final long getRemainingMillis() {
        Long expiryTimeMillis = subscriptionPurchaseInfo != null ? subscriptionPurchaseInfo.getExpiryTimeMillis() : null;
        // A missing record or expiry counts as 0, which makes the result negative and isExpired
        // true. An expiry 60000 ms ahead gives about 60000.
        long expiry = expiryTimeMillis != null ? expiryTimeMillis : 0L;
        return expiry - System.currentTimeMillis();
    }

    public final boolean isAutoRenewing() {
        return Boolean.TRUE.equals(subscriptionPurchaseInfo != null ? subscriptionPurchaseInfo.getAutoRenewing() : null);
    }

    public final boolean isCanceled() {
        return (subscriptionPurchaseInfo != null ? subscriptionPurchaseInfo.getCancelReason() : null) != null;
    }

    public final boolean isExpired() {
        return getRemainingMillis() < 0L;
    }

    public final boolean isAcknowledged() {
        Integer acknowledgementState = subscriptionPurchaseInfo != null ? subscriptionPurchaseInfo.getAcknowledgementState() : null;
        // Only a state of exactly 1 counts; null or any other value gives false.
        return acknowledgementState != null && acknowledgementState.intValue() == 1;
    }

    public final boolean isActive() {
        // An expired subscription still counts as active while it auto-renews: remaining -5000
        // with auto-renew true gives true.
        return !isExpired() || isAutoRenewing();
    }

    public final boolean isPending() {
        return purchaseInfo != null && purchaseInfo.getPurchaseState() == Purchase.PurchaseState.PENDING;
    }

    public final boolean hasValidPurchaseState() {
        return purchaseInfo != null && purchaseInfo.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SubsSkuInfo) {
                SubsSkuInfo other = (SubsSkuInfo) o;
                if (Objects.equals(purchaseInfo, other.purchaseInfo) && Objects.equals(subscriptionPurchaseInfo, other.subscriptionPurchaseInfo) && Objects.equals(skuDetails, other.skuDetails)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (purchaseInfo != null ? purchaseInfo.hashCode() : 0) * 31;
        result = (result + (subscriptionPurchaseInfo != null ? subscriptionPurchaseInfo.hashCode() : 0)) * 31;
        return result + (skuDetails != null ? skuDetails.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("SubsSkuInfo(purchaseInfo=").append(purchaseInfo).append(", subscriptionPurchaseInfo=").append(subscriptionPurchaseInfo)
                .append(", skuDetails=").append(skuDetails).append(")").toString();
    }
}
