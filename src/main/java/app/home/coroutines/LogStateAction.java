package app.home.coroutines;

import app.billing.SubsSkuInfo;
import com.android.billingclient.api.Purchase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Writes the subscription state to the log, one message per field, always in this order.
 */
public final class LogStateAction extends Lambda implements Function0 {

  public final SubsSkuInfo subscription;

  public final void logState() {
    Purchase purchase = subscription.purchaseInfo;
    // Without purchase info the text "null" is logged instead of throwing.
    String customMessage = String.valueOf(purchase != null ? purchase.getOriginalJson() : null);
    Timber.d(customMessage);
    // Logs the subscription purchase through String.valueOf, so null prints as "null".
    String customMessage2 = String.valueOf(subscription.subscriptionPurchaseInfo);
    Timber.d(customMessage2);
    String customMessage3 = "Ack: " + subscription.isAcknowledged();
    Timber.d(customMessage3);
    String customMessage4 = "Expired: " + subscription.isExpired();
    Timber.d(customMessage4);
    // Remaining time is logged in seconds after dividing the millisecond value by 1000.
    String customMessage5 = "Expired in : " + subscription.getRemainingMillis() / 1000 + "s";
    Timber.d(customMessage5);
    String customMessage6 = "isCancelled : " + subscription.isCanceled();
    Timber.d(customMessage6);
    String customMessage7 = "isActive : " + subscription.isActive();
    Timber.d(customMessage7);
    String customMessage8 = "isPurchased : " + subscription.hasValidPurchaseState();
    Timber.d(customMessage8);
  }

  public LogStateAction(SubsSkuInfo subscriptionInfo2) {
    super(0);
    this.subscription = subscriptionInfo2;
  }

  @Override
  public Object invoke() {
    logState();
    return Unit.INSTANCE;
  }
}
