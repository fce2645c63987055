package app.home.coroutines

import app.database.AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending helper to update an [AppItem] in the local database.
 * This method runs on the IO dispatcher.
 *
 * @param appItem The application item to update.
 */
internal suspend fun HomeViewModel.updateAppInDatabase(appItem: AppItem) {
    // Moves the write to the IO dispatcher; the caller suspends until it completes.
    withContext(Dispatchers.IO) {
        database.update(appItem)
    }
}
