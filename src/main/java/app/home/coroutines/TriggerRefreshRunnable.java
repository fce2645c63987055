/*
 * Runnable that asks the view model's billing manager to reload SKU info, so that the billing data
 * is refreshed on demand.
 */
package app.home.coroutines;

import app.billing.BillingManager;

public final class TriggerRefreshRunnable implements Runnable {

    public final HomeViewModel viewModel;

    public TriggerRefreshRunnable(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // mask 1: the first argument takes its default value
        BillingManager.loadSkuInfoWithDefaults(viewModel.billingManager, null, 1);
    }
}
