/*
 * Syncs subscription SKU details from the server, doubling the wait after each failed attempt,
 * then invokes the callback once and logs the manager's state for every SubscriptionSku entry.
 */
package app.billing

import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Retries querying SkuDetails with a doubling delay until it succeeds,
 * then runs the callback and logs the state of every subscription SKU.
 */
class SubsSkuUpdateRetry(
    private val manager: SubsSkuManager,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        var delayTime = 1_000L

        // There is no retry cap, so run suspends until a sync returns true or the coroutine is
        // cancelled.
        while (!manager.syncSubsSkuDetailsRemotelyFromServer()) {
            Timber.d("Retrying SkuDetails Query in $delayTime")

            delay(delayTime)
            // Waits run 1000, 2000, 4000 ms and so on.
            delayTime *= 2
        }

        onComplete()

        // getValue throws if an entry is missing from subsSkuMap.
        SubscriptionSku.values().forEach {
            Timber.d("$it ${manager.subsSupported} -> " +
                    "${manager.subsSkuMap.getValue(it).isPending()} " +
                    "${manager.subsSkuMap.getValue(it).skuDetails?.sku} " +
                    "${manager.subsSkuMap.getValue(it).hasPurchase()} " +
                    "${manager.subsSkuMap.getValue(it).isAcknowledged()} " +
                    "${manager.subsSkuMap.getValue(it).isExpired()} " +
                    "${manager.subsSkuMap.getValue(it).isCanceled()} " +
                    "${manager.subsSkuMap.getValue(it).isActive()} " +
                    when (manager.subsSkuMap.getValue(it).subscriptionPurchaseInfo?.paymentState) {
                        // Null purchase info, a null paymentState or any code outside 0 to 3 logs
                        // as UNKNOWN.
                        0 -> PurchaseState.PENDING
                        1 -> PurchaseState.RECEIVED
                        2 -> PurchaseState.FREE_TRIAL
                        3 -> PurchaseState.DEFERRED
                        else -> PurchaseState.UNKNOWN
                    } + " "
            )
        }
    }
}
