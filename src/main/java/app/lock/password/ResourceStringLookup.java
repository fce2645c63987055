/*
 * A one-argument Kotlin function that takes a Number, passes its int value to StringResolver and
 * returns the resolved string. It always resolves against the view model's application context.
 */
package app.lock.password;

import android.content.Context;

import app.analytics.StringResolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResourceStringLookup extends Lambda implements Function1 {
    public final PasswordViewModel viewModel;

    public ResourceStringLookup(PasswordViewModel passwordViewModel) {
        super(1);
        this.viewModel = passwordViewModel;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Number argument throws ClassCastException, and a Long or Double is truncated by
        // intValue.
        Number number = (Number) o;
        StringResolver strings = StringResolver.INSTANCE;
        Context context = this.viewModel.applicationContext;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return strings.resolve(context, number.intValue());
    }
}
