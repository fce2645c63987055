/*
 * Click handler for the buy button that forwards every click to onBuy of the
 * BuyOrSubscribeListener passed as the constructor's final argument.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BuyOrSubscribeListener action;

    public ConfirmClickListener(ProtectedAppManager manager, ProtectLevel level, Function1<Integer, String> labelMapper, InAppSkuInfo inAppSkuInfo, BuyOrSubscribeListener buyOrSubscribeListener) {
        this.action = buyOrSubscribeListener;
    }

    @Override
    public final void onClick(View view) {
        this.action.onBuy();
    }
}
