/*
 * Trims the protected apps down to the allowed count on Dispatchers.IO; the class wraps this step
 * as a suspend lambda that can be launched.
 */
package app.billing

import com.zalmenix.android.spylock.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProtectedAppManager.ensureNoMoreAppProtectedThanAllowed() {
    // The database is fetched on the caller's dispatcher, and only trimProtectedApps runs on IO.
    val appDao = AppDatabase.getDatabase(activity.applicationContext).appDao()
    withContext(Dispatchers.IO) {
        ProtectedAppManager.trimProtectedApps(this@ensureNoMoreAppProtectedThanAllowed, appDao)
    }
}

/** The coroutine that ProtectedAppManager.updateAllowedAppCount launches. */
class EnforceAppLimitCoroutine(private val manager: ProtectedAppManager) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument goes unused; all work is delegated to the extension function.
     */
    override suspend fun invoke(scope: CoroutineScope) = manager.ensureNoMoreAppProtectedThanAllowed()
}
