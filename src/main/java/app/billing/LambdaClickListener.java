/*
 * View click handler that runs onSubscribe on its BuyOrSubscribeListener for every click; the
 * label-mapping function given to the constructor plays no part in the click.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LambdaClickListener implements View.OnClickListener {
    public final BuyOrSubscribeListener callback;

    public LambdaClickListener(Function1<Integer, String> labelMapper, BuyOrSubscribeListener buyOrSubscribeListener) {
        this.callback = buyOrSubscribeListener;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onSubscribe();
    }
}
