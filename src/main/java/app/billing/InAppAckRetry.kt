/*
 * Keeps asking the manager to acknowledge one purchase, waiting 1, 2, 4 seconds and so on after
 * each failure, and returns only once a call reports success.
 */
package app.billing

import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Retries acknowledging a purchase
 */
class InAppAckRetry(
    private val manager: InAppSkuManager,
    private val params : com.android.billingclient.api.Purchase
) {
    suspend fun run() {
        var delayTime = 1_000L

        while (!manager.acknowledgePurchase(params)) {
            Timber.d("Retrying Acknowledge Purchase in $delayTime")

            delay(delayTime)
            delayTime *= 2
        }
    }
}
