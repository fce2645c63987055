package app.lock.recovery.callbacks;

import android.content.Context;

import app.analytics.StringResolver;
import n.r.b.l_2;
import n.r.c.i_2;
import n.r.c.j_2;

/**
 * Turns a string resource id into localized text through StringResolver. The argument must be a
 * Number, and the stored context is checked before lookup.
 */
public final class ErrorMessageResolver extends j_2 implements l_2 {
    public final Context context;
    @Override
    public Object b(Object value)
    {
        int id =  ((Number) value).intValue();
        StringResolver localizedStrings = StringResolver.INSTANCE;
        Context context = this.context;
        i_2.a(context, "context");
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
