/*
 * Status code and message pair with the same shape as SubscriptionAcknowledge, but a distinct
 * type.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class RecoveryEmailInfo(
    val status: Int,
    val message: String
)
