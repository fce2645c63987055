package app.billing;

import app.analytics.StringResolver;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up string resources by id through the billing owner's activity application context. It
 * holds the billing object rather than the activity.
 */
public final class ScreenLockStringResolver extends Lambda<String> implements Function1<Integer, String> {

    public final ScreenLockBilling screenLockBilling;

    @Override
    public String invoke(Integer i) {
        return StringResolver.resolve(screenLockBilling.activity.getApplicationContext(), i);
    }

    public ScreenLockStringResolver(ScreenLockBilling screenLockBilling) {
        super(1);
        this.screenLockBilling = screenLockBilling;
    }
}
