/*
 * A suspend function taking a scope, so it can be handed to a coroutine launcher; the scope itself
 * is not used.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/** Launched by BillingManager for a freshly bought in-app purchase: acknowledges it, retrying until done. */
class ProcessPurchaseJob(
    private val manager: InAppSkuManager,
    private val purchase: Purchase
) : suspend (CoroutineScope) -> Unit {
    /**
     * All the work is InAppAckRetry's run for this manager and purchase.
     */
    override suspend fun invoke(scope: CoroutineScope) = InAppAckRetry(manager, purchase).run()
}
