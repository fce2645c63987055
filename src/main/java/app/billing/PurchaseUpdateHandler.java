/*
 * Handles the result of a subscription purchase flow for one SKU. Given a Purchase, it branches on
 * its Play Billing state, logs an analytics event through the manager's activity context, may show
 * a dialog, and then notifies the listener. A purchased state also logs full purchase details when
 * subscriptions are supported and SKU details are known. States other than 0, 1 and 2 fall through
 * with no effect, and otherwise the function returns Unit.
 */
package app.billing;

import android.content.Context;
import app.analytics.Analytics;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseUpdateHandler extends Lambda implements Function1 {
    public final PurchaseListener callback;
    public final SubsSkuManager manager;
    public final SubscriptionSku sku;

    public PurchaseUpdateHandler(SubsSkuManager subsSkuManager, SubscriptionSku subscriptionSku, PurchaseListener purchaseListener) {
        super(1);
        this.manager = subsSkuManager;
        this.sku = subscriptionSku;
        this.callback = purchaseListener;
    }

    @Override
    public Object invoke(Object obj) {
        Purchase purchase = (Purchase) obj;
        if (purchase != null) {
            int purchaseState = purchase.getPurchaseState();
            // State 0 is UNSPECIFIED_STATE and goes to the error branch below; 1 and 2 are handled
            // here.
            if (purchaseState != 0) {
                if (purchaseState == 1) {
                    Context applicationContext = this.manager.activity.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity.applicationContext");
                    Analytics.logPurchaseEvent(applicationContext, Analytics.PurchaseEvent.PURCHASED, this.sku);
                    SubsSkuManager subsSkuManager = this.manager;
                    // The SKU details lookup runs only when subscriptions are supported;
                    // MapsKt.getValue throws if the map has no entry for this SKU.
                    if (subsSkuManager.subsSupported) {
                        SkuDetails skuDetails = MapsKt.getValue(subsSkuManager.getSubsSkuMap(), this.sku).skuDetails;
                        if (skuDetails != null) {
                            Context applicationContext2 = this.manager.activity.getApplicationContext();
                            Intrinsics.checkExpressionValueIsNotNull(applicationContext2, "activity.applicationContext");
                            Analytics.logPurchase(applicationContext2, purchase, skuDetails);
                        }
                    }

                    // The listener is told of completion even when no SKU details were available
                    // to log.
                    this.callback.onPurchaseComplete();
                } else if (purchaseState == 2) {
                    // A pending purchase shows the pending dialog and is reported to the listener
                    // as onSubscribed.
                    Context applicationContext = this.manager.activity.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity.applicationContext");
                    Analytics.logPurchaseEvent(applicationContext, Analytics.PurchaseEvent.PENDING, this.sku);
                    BillingDialogs.showPendingPurchaseDialog(this.manager.activity);
                    this.callback.onSubscribed();
                }
            } else {
                // An unspecified state is logged as an error, shown as a Play error dialog and
                // reported as onAlreadyOwned.
                Context applicationContext3 = this.manager.activity.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext3, "activity.applicationContext");
                Analytics.logPurchaseEvent(applicationContext3, Analytics.PurchaseEvent.ERROR_UNSPECIFIED_STATE, this.sku);
                BillingDialogs.showGooglePlayErrorDialog(this.manager.activity);
                this.callback.onAlreadyOwned();
            }
        } else {
            // For a null purchase checkNotNullParameter throws, so the throw null is not reached.
            Intrinsics.checkNotNullParameter(purchase, "purchase");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
