/*
 * Acknowledges a subscription purchase, retrying with a growing delay until
 * acknowledgeSubsPurchase reports success.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun SubsSkuManager.acknowledgePurchaseRetryWithIncrementalDelay(purchase: Purchase) {
    var backoffDelay = 1000L
    while (!acknowledgeSubsPurchase(purchase)) {
        Timber.d("Retrying Acknowledge Purchase in $backoffDelay")
        delay(backoffDelay )
        // Delays run 1000, 2000, 4000 ms and so on, doubling after each failed attempt.
        backoffDelay *= 2
    }
}
