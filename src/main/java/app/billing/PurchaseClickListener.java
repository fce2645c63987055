/*
 * Routes a click on the offer dialog's buy button to the listener's onBuy, which in
 * ScreenLockBilling starts the purchase flow.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PurchaseClickListener implements View.OnClickListener {

    public final BuyOrSubscribeListener listener;

    @Override
    public final void onClick(View view) {
        listener.onBuy();
    }

    public PurchaseClickListener(Function1<? super Integer, String> stringResolver, InAppSkuInfo inAppSkuInfo, BuyOrSubscribeListener listener) {
        this.listener = listener;
    }
}
