/*
 * Click handler for the purchase dialog's Cancel button. It logs a CANCELLED purchase event for
 * the offered level, using the builder's context, and then calls onFinished on the caller's
 * listener.
 */
package app.billing;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;

import kotlin.jvm.functions.Function1;

public final class PurchaseNegativeListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;
    public final ProtectLevel level;
    public final PurchaseListener listener;

    public PurchaseNegativeListener(AlertDialog.Builder builder, Function1<Integer, String> labelMapper, ProtectLevel protectLevel, PurchaseListener purchaseListener) {
        this.builder = builder;
        this.level = protectLevel;
        this.listener = purchaseListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.builder.getContext();
        Analytics.logPurchaseEvent(context, Analytics.PurchaseEvent.CANCELLED, this.level);
        // Same outcome as a back-press cancel, so both ways of declining reach the caller as
        // onFinished.
        this.listener.onFinished();
    }
}
