/*
 * Runs inside a coroutine of the service and checks every half second whether the permission it
 * waits for has been granted. On a grant it opens the main screen through PermissionService, stops
 * the service and returns; otherwise it loops until the coroutine is cancelled.
 */
package com.zalmenix.android.spylock.services.permission

import app.permission.PermissionType
import app.util.DialogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/** Time between two checks of the watched permission. */
private const val CHECK_INTERVAL_MILLIS = 500L

/**
 * Polls the watched permission; once it is granted, brings the app back unlocked and stops the
 * service.
 */
suspend fun runPermissionWatch(service: PermissionService) {
    val context = service.applicationContext
    while (coroutineContext.isActive) {
        val granted = when (service.watchedPermission) {
            PermissionType.USAGE_STATS -> DialogHelper.hasUsageStatsPermission(context)
            PermissionType.DISPLAY_OVERLAY -> DialogHelper.hasOverlayPermission(context)
            // INVALID never counts as granted, so the loop then runs until it is cancelled.
            PermissionType.INVALID -> false
        }
        if (granted) {
            PermissionService.launchMainActivity(service)
            service.stopSelf()
            return
        }
        delay(CHECK_INTERVAL_MILLIS)
    }
}
