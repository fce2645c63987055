/*
 * Pairs a nested NewPrice with an integer state, and @Keep keeps the field names intact.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class PriceChange(
    val newPrice: NewPrice,
    val state: Int
)
