/*
 * Pairs a Play Billing purchase with its SKU details, either of which may be null, and derives the
 * acknowledged, pending and purchased flags from the purchase alone. Equality, hashing and
 * toString all use both fields together.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import kotlin.jvm.internal.Intrinsics;

public final class InAppSkuInfo {
    public Purchase purchaseInfo;
    public SkuDetails skuDetails;

    /**
     * With mask 2 or 3 the details argument is discarded and skuDetails ends up null; with mask 0
     * or 1 it is kept.
     */
    public InAppSkuInfo(Purchase purchaseInfo, SkuDetails skuDetails, int mask) {
        // Bit 2 of the mask selects the default (null) SKU details.
        skuDetails = (mask & 2) != 0 ? null : skuDetails;

        this.purchaseInfo = purchaseInfo;
        this.skuDetails = skuDetails;
    }

    public final boolean isAcknowledged() {
        // A missing purchase counts as not acknowledged.
        return purchaseInfo != null ? purchaseInfo.isAcknowledged() : false;
    }

    public final boolean isPending() {
        Purchase purchase = this.purchaseInfo;
        // Play Billing state 2 is PENDING; a missing purchase yields false.
        return purchase != null && purchase.getPurchaseState() == 2;
    }

    public final boolean isPurchased() {
        Purchase purchase = this.purchaseInfo;
        // State 1 is PURCHASED, so pending or unspecified purchases return false.
        return purchase != null && purchase.getPurchaseState() == 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof InAppSkuInfo) && Intrinsics.areEqual(this.purchaseInfo, ((InAppSkuInfo) obj).purchaseInfo) && Intrinsics.areEqual(this.skuDetails, ((InAppSkuInfo) obj).skuDetails)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Purchase purchase = this.purchaseInfo;
        // Combined as 31 * purchase hash + details hash, with nulls counting as 0, which matches
        // the two fields that equals compares.
        int hashCode = (purchase != null ? purchase.hashCode() : 0) * 31;
        SkuDetails details = this.skuDetails;
        return hashCode + (details != null ? details.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InAppSkuInfo(purchaseInfo=");
        sb.append(this.purchaseInfo);
        sb.append(", skuDetails=");
        sb.append(this.skuDetails);
        sb.append(")");

        return sb.toString();
    }
}
