/*
 * View click handler that forwards every click to onSubscribe of the BuyOrSubscribeListener it was
 * built with, passing no view data along.
 */
package app.billing;

import android.content.Context;
import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final BuyOrSubscribeListener callback;

    public DelegatingClickListener(Context context, BuyOrSubscribeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onSubscribe();
    }
}
