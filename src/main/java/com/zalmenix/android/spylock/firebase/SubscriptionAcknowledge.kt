/*
 * Status code and message pair with the same shape as RecoveryEmailInfo, kept unrenamed by @Keep.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class SubscriptionAcknowledge(
    val status: Int,
    val message: String
)
