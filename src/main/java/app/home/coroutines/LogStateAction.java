/*
 * Zero-argument function that writes one subscription's purchase data and status flags to the
 * debug log through Timber. invoke and logState do the same thing.
 */
package app.home.coroutines;

import app.billing.SubsSkuInfo;
import com.android.billingclient.api.Purchase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class LogStateAction extends Lambda implements Function0 {

  public final SubsSkuInfo subscription;

  public final void logState() {
    Purchase purchase = subscription.purchaseInfo;
    // With no purchase, the line reads null rather than throwing.
    Timber.d(String.valueOf(purchase != null ? purchase.getOriginalJson() : null));
    Timber.d(String.valueOf(subscription.subscriptionPurchaseInfo));
    Timber.d("Ack: " + subscription.isAcknowledged());
    Timber.d("Expired: " + subscription.isExpired());
    // Integer division drops the fraction, so 1999 ms logs as 1s.
    Timber.d("Expired in : " + subscription.getRemainingMillis() / 1000 + "s");
    Timber.d("isCancelled : " + subscription.isCanceled());
    Timber.d("isActive : " + subscription.isActive());
    Timber.d("isPurchased : " + subscription.hasValidPurchaseState());
  }

  public LogStateAction(SubsSkuInfo subscription) {
    super(0);
    this.subscription = subscription;
  }

  @Override
  public Object invoke() {
    logState();
    return Unit.INSTANCE;
  }
}
