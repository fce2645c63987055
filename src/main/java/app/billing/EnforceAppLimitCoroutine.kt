package app.billing

import com.zalmenix.android.spylock.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProtectedAppPurchaseManager.ensureNoMoreAppProtectedThanAllowed() {
    val appDao = AppDatabase.getDatabase(activity.applicationContext).appDao()
    // Trimming runs on the IO dispatcher so database work stays off the calling thread.
    withContext(Dispatchers.IO) {
        trimProtectedApps(appDao)
    }
}
