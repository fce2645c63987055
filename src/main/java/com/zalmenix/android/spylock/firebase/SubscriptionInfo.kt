/*
 * Status code and message wrapped around a nested SubscriptionPurchase, with field names kept by
 * @Keep.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class SubscriptionInfo(
    val status: Int,
    val message: String,
    val subscriptionPurchase: SubscriptionPurchase
)
