/*
 * Function1 that resolves a numeric string id to localized text through StringResolver, with the
 * context given to the constructor.
 */
package app.lock.recovery.callbacks;

import android.content.Context;

import app.analytics.StringResolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final  class ErrorStringResolver extends Lambda implements Function1 {
    public final Context context;


    @Override
    public Object invoke(Object value)
    {
        // Unboxes the argument, so a non-Number value throws ClassCastException before any lookup.
        int id =  ((Number) value) .intValue();
        StringResolver localizedStrings = StringResolver.INSTANCE;
        Context context = this.context;
        // Throws if the context stored at construction was null; construction itself does no
        // check.
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String res = localizedStrings.resolve(context,
                id);
        return res;
    }

    public ErrorStringResolver(Context context)
    {
        super(1);
        this.context = context;
    }

}
