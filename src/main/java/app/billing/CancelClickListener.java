/*
 * Handles the negative button of a purchase offer dialog. A click logs a CANCELLED purchase event
 * for the given feature, using the builder's context, and then tells the caller's listener that
 * the flow has finished.
 */
package app.billing;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;
import kotlin.jvm.functions.Function1;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final AlertDialog.Builder builder;

    public final ProtectLevel feature;

    public final PurchaseListener listener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Analytics.logPurchaseEvent(builder.getContext(), Analytics.PurchaseEvent.CANCELLED, feature);
        listener.onFinished();
    }

    public CancelClickListener(final AlertDialog.Builder builder, Function1<? super Integer, String> stringResolver, final ProtectLevel feature, final PurchaseListener listener) {
        this.builder = builder;
        this.feature = feature;
        this.listener = listener;
    }
}
