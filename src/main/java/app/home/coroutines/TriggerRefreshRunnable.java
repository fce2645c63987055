package app.home.coroutines;

import app.billing.BillingManager;

/**
 * Reloads SKU info through the view model's billing manager.
 */
public final class TriggerRefreshRunnable implements Runnable {

    public final HomeViewModel host;

    public TriggerRefreshRunnable(HomeViewModel host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // mask 1: the first argument takes its default value
        BillingManager.loadSkuInfo$default(host.billingManager, null, 1);
    }
}
