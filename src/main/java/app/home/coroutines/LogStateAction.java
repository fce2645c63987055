package app.home.coroutines;

import app.billing.SubsSkuInfo;
import com.android.billingclient.api.Purchase;

/**
 * Writes the subscription state to the log, one message per field, always in this order.
 */
public final class LogStateAction extends n.r.c.j_2 implements n.r.b.a {

  public final SubsSkuInfo subscription;

  public final void logState() {
    Purchase purchase = subscription.purchaseInfo;
    // Without purchase info the text "null" is logged instead of throwing.
    String customMessage = String.valueOf(purchase != null ? purchase.getOriginalJson() : null);
    Object[] args = new Object[0];
    s.a.a.d.a(customMessage, args);
    // Logs the subscription purchase through String.valueOf, so null prints as "null".
    String customMessage2 = String.valueOf(subscription.subscriptionPurchaseInfo);
    Object[] args2 = new Object[0];
    s.a.a.d.a(customMessage2, args2);
    String customMessage3 = "Ack: " + subscription.isAcknowledged();
    Object[] args3 = new Object[0];
    s.a.a.d.a(customMessage3, args3);
    String customMessage4 = "Expired: " + subscription.isExpired();
    Object[] args4 = new Object[0];
    s.a.a.d.a(customMessage4, args4);
    // Remaining time is logged in seconds after dividing the millisecond value by 1000.
    String customMessage5 = "Expired in : " + subscription.getRemainingMillis() / 1000 + "s";
    Object[] args5 = new Object[0];
    s.a.a.d.a(customMessage5, args5);
    String customMessage6 = "isCancelled : " + subscription.isCanceled();
    Object[] args6 = new Object[0];
    s.a.a.d.a(customMessage6, args6);
    String customMessage7 = "isActive : " + subscription.isActive();
    Object[] args7 = new Object[0];
    s.a.a.d.a(customMessage7, args7);
    String customMessage8 = "isPurchased : " + subscription.hasValidPurchaseState();
    Object[] args8 = new Object[0];
    s.a.a.d.a(customMessage8, args8);
  }

  public LogStateAction(SubsSkuInfo subscriptionInfo2) {
    super(0);
    this.subscription = subscriptionInfo2;
  }

  @Override
  public Object invoke() {
    logState();
    return n.m_2.a;
  }
}
