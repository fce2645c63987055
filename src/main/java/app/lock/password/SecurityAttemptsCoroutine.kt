package app.lock.password

import androidx.core.content.ContextCompat
import app.lock.recovery.callbacks.LockoutTracker
import com.zalmenix.android.spylock.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Refreshes the security subtitle every 100 ms with the number of failed attempts
 * and the remaining lockout time, until the lockout is over.
 */
suspend fun securityAttemptsCoroutine(
    viewModel: PasswordViewModel,
    failedAttempts: Ref.IntRef,
    lockoutExpired: Ref.BooleanRef,
    duration: Ref.LongRef,
    messageProvider: (resId: Int) -> String
) {
    val appContext = viewModel.applicationContext
    viewModel.textColor.value = ContextCompat.getColor(appContext, R.color.security_message_color)
    do {
        failedAttempts.element = LockoutTracker.getFailedAttempts(appContext)
        // The loop ends once this reports the lockout expired, and the flag is checked only after
        // the 100 ms delay.
        lockoutExpired.element = LockoutTracker.isLockoutExpired(appContext)
        duration.element = LockoutTracker.getRemainingLockoutMillis(appContext)
        var subtitleTxt = messageProvider(R.string.spylock_security_subtitle_text_live_updates)
        subtitleTxt = subtitleTxt.replace("[NFAILED]", "${failedAttempts.element}")
        val durationMsg = if (duration.element > 0) {
            // Adding one second rounds up, so the countdown never shows 0s while still locked: 400
            // ms shows "in 1s", and 3,725,000 ms becomes 3,726,000, shown as "in 01:02:06". The
            // lockout without end (Long.MAX_VALUE) is kept below the overflow.
            val durationMillis = minOf(duration.element, Long.MAX_VALUE - 1000L) + 1000L
            val hours = TimeUnit.MILLISECONDS.toHours(durationMillis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes)
            if (hours > 0) {
                String.format("in %02d:%02d:%02d", hours, minutes, seconds)
            } else if (minutes > 0) {
                String.format("in %02d:%02d", minutes, seconds)
            } else {
                "in ${seconds}s"
            }
        } else "now"

        subtitleTxt = subtitleTxt.replace("[DURATION]", durationMsg)
        viewModel.subtitleText.value = subtitleTxt
        delay(100)
        // This loop set the warning color, so the normal text color is restored and the screen
        // refreshed before leaving.
        if (lockoutExpired.element) {
            viewModel.textColor.value = ContextCompat.getColor(appContext, R.color.theme_text_color)
            viewModel.setupView()
            return
        }
    } while (true)
}
