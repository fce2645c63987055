/*
 * Repeats BackgroundCheckCoroutine every 100 ms until the calling coroutine is cancelled.
 */
package com.zalmenix.android.spylock.services.watcher

import app.watcher.BackgroundCheckCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/** Time between two checks of the app in front. */
private const val CHECK_INTERVAL_MILLIS = 100L

/**
 * The watcher's loop: one background check of the app in front, then a pause, while the
 * service's scope lives.
 */
@Suppress("UNCHECKED_CAST")
suspend fun runWatcher(service: WatcherService) {
    while (coroutineContext.isActive) {
        // coroutineScope waits for the check and anything it launches before the pause, so checks
        // never overlap; an exception inside it ends the loop.
        coroutineScope(BackgroundCheckCoroutine(service, null) as suspend CoroutineScope.() -> Unit)
        delay(CHECK_INTERVAL_MILLIS)
    }
}
