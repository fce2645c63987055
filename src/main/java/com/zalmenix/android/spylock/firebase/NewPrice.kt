/*
 * Holds a price in micros as a String, unlike the Long in IntroductoryPriceInfo, plus a currency.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class NewPrice(
    val priceMicros: String,
    val currency: String
)
