/*
 * Reacts to the dialog being cancelled, rather than to a button click, in the same way as the
 * cancel button. It logs a CANCELLED purchase event for the feature with the builder's context,
 * then calls the listener's onFinished.
 */
package app.billing;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;
import kotlin.jvm.functions.Function1;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final AlertDialog.Builder builder;

    public final ProtectLevel feature;

    public final PurchaseListener listener;

    @Override
    public final void onCancel(DialogInterface i) {
        Analytics.logPurchaseEvent(builder.getContext(), Analytics.PurchaseEvent.CANCELLED, feature);
        listener.onFinished();
    }

    public CancelListener(final AlertDialog.Builder builder, Function1<? super Integer, String> stringResolver, final ProtectLevel feature, final PurchaseListener listener) {
        this.builder = builder;
        this.feature = feature;
        this.listener = listener;
    }
}
