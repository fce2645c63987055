/*
 * Runs a foreground service that shows an ongoing low-priority notification and then starts
 * runPermissionWatch in a coroutine for the permission type named in its start intent. The
 * companion's request functions start this service with USAGE_STATS or DISPLAY_OVERLAY before they
 * open the matching system settings screen, so the service is already running when the user
 * switches to settings. launchMainActivity reopens MainActivity in UNLOCKED state and passes
 * MainActivity.UNLOCK_TOKEN. Every coroutine shares one Job, and onDestroy cancels that Job.
 */
package com.zalmenix.android.spylock.services.permission

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import com.app.android.core.constants.MainActivityLaunchState
import app.constants.ExtraKey
import app.permission.PermissionType
import app.util.IntentStarter
import com.zalmenix.android.spylock.MainActivity
import com.zalmenix.android.spylock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * background service that is launched to watch for specific permissions
 * (either usage access or draw over other apps display permission)
 */
class PermissionService : LifecycleService() {

    /**
     * Parent of every coroutine launched through scope, so one cancel in onDestroy stops all of
     * them together.
     */
    var job = Job()
    /**
     * On the Main dispatcher, runPermissionWatch starts on the UI thread unless it switches
     * context itself.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Stays INVALID until the first start command, then is overwritten by each start command.
     */
    var watchedPermission: PermissionType = PermissionType.INVALID

    override fun onDestroy() {
        job.cancel() // cancels all coroutines (runPermissionWatch)
        super.onDestroy()
    }

    /**
     * Every start command rebuilds the notification, rereads the watched permission and launches
     * another coroutine on the same job, so repeated starts add watchers instead of replacing
     * them.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // setupNotification
        // adding required fields to create a notification
        val notificationIntent = Intent(applicationContext, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears any existing task, so a tap on the notification
        // starts MainActivity in a fresh task.
        notificationIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // replaces its extras instead of creating a second one.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT)

        // The channel id must equal the id of the channel created below on API 26 and later, and
        // older versions ignore it.
        val builder = NotificationCompat.Builder(this, "PERMISSION_NOTIFICATION")

        builder.setSmallIcon(R.drawable.ic_lock)
        builder.setContentTitle(applicationContext.getString(R.string.spylock_notification_permission_title))
        builder.setContentText(applicationContext.getString(R.string.spylock_notification_permission_message))
        builder.setColor(Color.WHITE)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(false)
        builder.setOngoing(true)

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not change its importance, so running this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = getString(R.string.spylock_channel_permission_name)
            val description = getString(R.string.spylock_channel_permission_description)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                "PERMISSION_NOTIFICATION",
                name,
                importance
            )
            channel.description = description
            channel.setShowBadge(false)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // If notify or startForeground throws, the error is only logged and the watch below still
        // launches.
        try {
            val notificationManager = NotificationManagerCompat.from(this)
            // This differs from the id 1 that WatcherService uses, so the two ongoing
            // notifications do not replace each other.
            val ONGOING_NOTIFICATION_ID = 2 // cannot be 0
            val notification: Notification = builder.build()
            notificationManager.notify(
                ONGOING_NOTIFICATION_ID,
                notification
            )
            // Uses the same id as notify, so the foreground notification replaces the posted one
            // and the user sees a single entry.
            startForeground(ONGOING_NOTIFICATION_ID, notification)
        } catch (t: Throwable) {
            Timber.d(t, "Error when setupNotification of Permission Service")
        }

        // check intent
        val watchedPermissionName = intent?.getStringExtra(ExtraKey.PERMISSION_WATCHED.name)
            ?: PermissionType.INVALID.name
        // A null intent, as on a START_STICKY restart, gives INVALID, and an extra that names no
        // constant makes valueOf throw IllegalArgumentException.
        watchedPermission =
            PermissionType.valueOf(watchedPermissionName)

        // launch coroutine
        scope.launch {
            // Receives the service itself, so the watch can reach its state and companion helpers.
            runPermissionWatch(this@PermissionService)
        }

        //  If we get killed (by "Sleep mode" for example), after returning from here, should get recreated.
        return START_STICKY
    }

    /**
     * Helpers that callers use without a service instance, and runPermissionWatch receives the
     * service instance they need.
     */
    companion object {

        /**
         * requests for usage access permission, and launches a permission watching service for that
         * specifically
         */
        @JvmStatic
        fun requestUsageAccess(activity: Activity) {
            // set the type of permission we're watching for
            val permissionWatchedForIntent = Intent(
                activity.applicationContext,
                PermissionService::class.java
            ).putExtra(ExtraKey.PERMISSION_WATCHED.name, PermissionType.USAGE_STATS.name)
            // launch the service
            IntentStarter.startService(activity.applicationContext, permissionWatchedForIntent)

            // launch system activity to grant permission ...
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            // Request code 2 lets the calling activity pick out this result in onActivityResult.
            activity.startActivityForResult(
                intent,
                2, // usage settings request code
                null
            )
        }

        /**
         * requests for overlay permission, and launches a permission watching service for that
         * specifically
         */
        @JvmStatic
        fun requestOverlayPermission(activity: Activity) {
            val permissionWatchedForIntent = Intent(
                activity.applicationContext,
                PermissionService::class.java
            ).putExtra(ExtraKey.PERMISSION_WATCHED.name, PermissionType.DISPLAY_OVERLAY.name)
            IntentStarter.startService(activity.applicationContext, permissionWatchedForIntent)

            // The overlay settings screen exists only from API 23. Below that, only the service
            // starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                activity.startActivityForResult(
                    intent,
                    3, // overlay settings request code
                    null
                )
            }
        }

        /**
         * Launches MainActivity in unlocked mode
         */
        fun launchMainActivity(permissionService: PermissionService) {
            // launch UNLOCKED mainactivity with flags
            val mainActivityIntent = Intent(permissionService, MainActivity::class.java)
            // A service context has no task, so NEW_TASK is required, and CLEAR_TOP brings an
            // existing MainActivity to the front.
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            mainActivityIntent.putExtra(
                ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name,
                MainActivityLaunchState.UNLOCKED.name
            )
            // Sent together with the UNLOCKED state, so MainActivity receives the token that
            // belongs to the unlocked launch.
            mainActivityIntent.putExtra(ExtraKey.MAIN_ACTIVITY_UNLOCK_TOKEN.name, MainActivity.UNLOCK_TOKEN)
            permissionService.startActivity(mainActivityIntent)
        }
    }

}
