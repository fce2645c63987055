/*
 * Holds one subscription purchase record as an immutable value; only kind is required and every
 * other field may be null, so readers must check each one before use.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class SubscriptionPurchase(
    val kind: String,
    val startTimeMillis: Long?,
    val expiryTimeMillis: Long?,
    val autoResumeTimeMillis: Long?,
    val autoRenewing: Boolean?,
    val priceCurrencyCode: String?,
    val priceAmountMicros: Long?,
    val introductoryPriceInfo: IntroductoryPriceInfo?,
    val countryCode: String?,
    val developerPayload: String?,
    val paymentState: Int?,
    val cancelReason: Int?,
    val userCancellationTimeMillis: Long?,
    val cancelSurveyResult: CancelSurveyResult?,
    val orderId: String?,
    val linkedPurchaseToken: String?,
    val purchaseType: Int?,
    val priceChange: PriceChange?,
    val profileName: String?,
    val emailAddress: String?,
    val givenName: String?,
    val familyName: String?,
    val profileId: String?,
    val acknowledgementState: Int?,
    val promotionType: Int?,
    val promotionCode: String?)
