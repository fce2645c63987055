/*
 * Runs a one-shot fade that ends with the view hidden, and an endless alpha pulse, on tutorial
 * overlay views.
 */
package core.android.applock.shared.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Animations of the tutorial overlays.
 */
object ViewAnimator {
    /** Shows the view, fades it out after the delay (ms) and then removes it from the layout. */
    @JvmStatic
    fun fadeOut(view: View, delay: Long = 0) {
        // The view is made visible first so that a view that was hidden shows during the delay
        // before it fades.
        view.visibility = View.VISIBLE
        view.animate().alpha(0f).setStartDelay(delay).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Pulses the view until it is removed, to draw the eye to it. */
    @JvmStatic
    fun animate(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.6f).apply {
            duration = 800
            // REVERSE with INFINITE swings alpha 1 → 0.6 → 1 every 1.6 s with no end.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }.start()
    }
}
