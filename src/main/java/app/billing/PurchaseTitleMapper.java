/*
 * Resolves a string resource id through StringResolver with the application context of the
 * manager's activity. The context is read on each call rather than stored, so the dialog text is
 * built from resource ids.
 */
package app.billing;

import android.content.Context;

import app.analytics.StringResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseTitleMapper extends Lambda<String> implements Function1<Integer, String> {
    public final ProtectedAppManager manager;

    public PurchaseTitleMapper(ProtectedAppManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public String invoke(Integer id) {
        int intValue = id.intValue();
        StringResolver localized = StringResolver.INSTANCE;
        Context applicationContext = this.manager.activity.getApplicationContext();
        return localized.resolve(applicationContext, intValue);
    }
}
