/*
 * Immutable introductory-price record holding a currency code, a Long amount in micros, a period
 * string and a cycle count, with names kept by @Keep.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class IntroductoryPriceInfo(
    val introductoryPriceCurrencyCode: String,
    val introductoryPriceAmountMicros: Long,
    val introductoryPricePeriod: String,
    val introductoryPriceCycles: Int
)
