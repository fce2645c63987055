package app.home.coroutines

import android.content.pm.ApplicationInfo
import app.database.AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine utility function for [HomeViewModel].
 * Synchronizes the local app database with the currently installed applications
 * on the device.
 *
 * - Every installed application except this app is inserted into the database.
 * - Uninstalled applications are removed from the database.
 * - Operates on [Dispatchers.IO].
 */
internal suspend fun HomeViewModel.updateExistingApps() {
    withContext(Dispatchers.IO) {
        val pm = context.packageManager!!
        val installedApps = pm.getInstalledApplications(0)

        // Insert every installed app except this one
        installedApps.forEach { appInfo ->
            if (appInfo.packageName != context.packageName) {
                // System only if FLAG_SYSTEM is set and FLAG_UPDATED_SYSTEM_APP is not, so updated
                // system apps count as user apps.
                val appItem = AppItem(
                    packageName = appInfo.packageName,
                    label = pm.getApplicationLabel(appInfo).toString(),
                    isSystem = (appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 &&
                        (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                )
                // Runs on every pass for every installed app, including apps already stored.
                database.insert(appItem)
            }
        }

        // Remove uninstalled apps
        val installedPackages = installedApps.map { it.packageName }
        // Deletes only rows whose package is absent from the same installed list read above.
        database.getAllApps().forEach { existingApp ->
            if (existingApp.packageName !in installedPackages) {
                database.delete(existingApp)
            }
        }
    }
}
