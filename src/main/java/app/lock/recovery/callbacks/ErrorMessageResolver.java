package app.lock.recovery.callbacks;

import android.content.Context;

import app.analytics.StringResolver;
import n.r.b.Function1;
import n.r.c.Intrinsics;
import n.r.c.Lambda;

/**
 * Turns a string resource id into localized text through StringResolver. The argument must be a
 * Number, and the stored context is checked before lookup.
 */
public final class ErrorMessageResolver extends Lambda implements Function1 {
    public final Context context;
    @Override
    public Object b(Object value)
    {
        int id =  ((Number) value).intValue();
        StringResolver localizedStrings = StringResolver.INSTANCE;
        Context context = this.context;
        Intrinsics.a(context, "context");
        String res = localizedStrings.resolve(context,
                id);
        return res;
    }

    public ErrorMessageResolver(Context context)
    {
        super(1);
        this.context = context;
    }

}
