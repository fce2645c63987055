/*
 * Re-runs ProtectedAppManager.trimProtectedApps with the same manager and DAO; trimProtectedApps
 * invokes it after unprotecting one app, so the two repeat until the protected count fits the
 * stored maximum.
 */
package app.billing;

import app.database.AppDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshLimitsAction extends Lambda<Unit> implements Function0<Unit> {
    public final ProtectedAppManager manager;
    public final AppDao protectedApps;

    public RefreshLimitsAction(ProtectedAppManager manager, AppDao protectedApps) {
        super(0);
        this.manager = manager;
        this.protectedApps = protectedApps;
    }

    @Override
    public Unit invoke() {
        ProtectedAppManager.trimProtectedApps(this.manager, this.protectedApps);
        return Unit.INSTANCE;
    }
}
