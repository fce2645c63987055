/*
 * Immutable pair of a numeric cancel reason and free-text input, kept unrenamed by @Keep.
 */
package com.zalmenix.android.spylock.firebase

import androidx.annotation.Keep

@Keep
data class CancelSurveyResult(
    val cancelSurveyReason: Int,
    val userInputCancelReason: String
)
