package app.billing

import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Retries querying SkuDetails with a doubling delay until it succeeds,
 * then runs the callback and logs the state of every in-app SKU.
 */
class InAppSkuUpdateRetry(
    private val manager: InAppSkuManager,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        var delayTime = 1_000L

        // No attempt limit; the wait doubles from 1s each failure, so onComplete runs only after a
        // successful sync.
        while (!manager.syncInAppSkuDetailsRemotelyFromServer()) {
            Timber.d("Retrying SkuDetails Query in $delayTime")

            delay(delayTime)
            delayTime *= 2
        }

        onComplete()

        // getValue throws if any ProtectLevel lacks an entry in inAppSkuMap.
        ProtectLevel.values().forEach {
            Timber.d("$it ${manager.purchasesLoaded} -> " +
                    "${manager.inAppSkuMap.getValue(it).isPurchased()} " +
                    "${manager.inAppSkuMap.getValue(it).isPending()} " +
                    "${manager.inAppSkuMap.getValue(it).isAcknowledged()} " +
                    manager.inAppSkuMap.getValue(it).skuDetails?.sku
            )
        }
    }
}
