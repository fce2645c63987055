/*
 * Reports which app last came to the front: it scans the last day of usage events in order and
 * keeps the package of the final MOVE_TO_FOREGROUND event.
 */
package app.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context

/**
 * Finds the app in front from the usage events (needs usage access).
 */
class ForegroundPackageFinder {
    companion object {
        /** How far back the events are read. */
        private const val WINDOW_MILLIS = 24 * 60 * 60 * 1000L

        /** The package of the latest move to the foreground, or "" when there is none. */
        fun getForegroundPackage(context: Context): String {
            val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val now = System.currentTimeMillis()
            // A null event stream gives the same empty result as a day with no foreground moves.
            val events = usageStatsManager.queryEvents(now - WINDOW_MILLIS, now) ?: return ""
            // One event object is reused and refilled by getNextEvent, so nothing is allocated per
            // event.
            val event = UsageEvents.Event()
            var foreground = ""
            while (events.hasNextEvent()) {
                events.getNextEvent(event)
                if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    foreground = event.packageName
                }
            }
            return foreground
        }
    }
}
