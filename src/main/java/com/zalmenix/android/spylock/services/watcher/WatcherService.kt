/*
 * Keeps a foreground service running that tracks protected apps and a screen-lock flag for
 * runWatcher, which is launched once in onCreate. The protected app list arrives as database
 * LiveData, and syncProtectedApps copies it into packageTimestamps. Shared-preference changes
 * written elsewhere reach the resumed and screen-lock-activated flags through preferenceListener.
 * A start command carries one of two things: an unlocked package name, which stamps that package's
 * lastTimeUnlocked or clears the screen lock when it is the screen-lock marker, or a boot flag
 * that locks the screen. onDestroy calls stopWatching, which cancels the coroutine job and removes
 * the listener.
 */
package com.zalmenix.android.spylock.services.watcher

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Build
import android.os.PowerManager
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.constants.BackPressAction
import app.constants.ExtraKey
import app.constants.LaunchState
import app.prefs.PrefKey
import app.util.DialogHelper
import app.util.PreferenceStore
import app.analytics.StringResolver
import app.database.AppDao
import app.database.AppItem
import app.watcher.WatchingInfo
import com.zalmenix.android.spylock.MainActivity
import com.zalmenix.android.spylock.R
import com.zalmenix.android.spylock.database.AppDatabase
import com.zalmenix.android.spylock.password.PasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class WatcherService : LifecycleService() {

    /**
     * Observed with the service as lifecycle owner, so updates stop once the service is destroyed.
     */
    lateinit var protectedAppItemList: LiveData<List<AppItem>>
    lateinit var database: AppDao
    lateinit var powerManager: PowerManager
    lateinit var keyguardManager: KeyguardManager
    /**
     * JvmField exposes these as plain fields with no getters or setters, so Java callers read and
     * write them directly.
     */
    @JvmField
    var screenLocked = false
    /**
     * Written only by loadScreenLockedActivated.
     */
    var screenLockedActivated = false
    @JvmField
    var passwordActivityResumed = false
    @JvmField
    var mainActivityResumed = false
    /**
     * Filled by markScreenLocked with the package of the default home activity.
     */
    @JvmField
    var homePackageName: String? = null
    @JvmField
    var lastLockTime = 0L

    var job = Job()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    @JvmField
    var currentPackage = ""
    /**
     * After each syncProtectedApps call, the keys equal exactly the protected package names.
     * onStartCommand changes the values in place.
     */
    @JvmField
    var packageTimestamps: MutableMap<String, WatchingInfo> = mutableMapOf()
    /**
     * Holds -1 when no PIN is stored. It is read once in onCreate, and preferenceListener does not
     * refresh it.
     */
    @JvmField
    var userPin = -1

    /**
     * Kept in a field because SharedPreferences holds listeners only weakly, and a lambda held
     * nowhere else could be collected. Any key not listed here is ignored.
     */
    val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name -> {
                loadScreenLockedActivated(this)
            }
            PrefKey.MAIN_ACTIVITY_RESUMED_KEY.name -> {
                loadMainActivityResumed(this)
            }
            PrefKey.PASSWORD_ACTIVITY_RESUMED_KEY.name -> {
                loadPasswordActivityResumed(this)
            }
            PrefKey.RULES_ACTIVITY_RESUMED_KEY.name -> {
                loadRulesActivityResumed(this)
            }
        }
    }

    /**
     * onCreate runs once per service instance, so the observer, the listener and runWatcher are
     * set up once even when many start commands arrive.
     */
    override fun onCreate() {
        super.onCreate()
        // toast
        Toast.makeText(
            applicationContext, StringResolver
                .resolve(applicationContext, R.string.spylock_watcher_toast_start),
            Toast.LENGTH_SHORT)
            .show()

        // initialize db objects
        database = AppDatabase.getDatabase(applicationContext).appDao()
        // LiveData loads the list itself and sends the first value to the observer below, and that
        // value triggers the first sync.
        protectedAppItemList = database.getProtectedApps()

        // register observer for app list change
        protectedAppItemList.observe(this, Observer {
            // sync with current pkg timestamps
            syncProtectedApps(this, it)
        })

        keyguardManager = applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager

        // read the user pin from shared prefs (-1 when not set)
        val userPin = PreferenceStore
            .getPreferences(applicationContext)
            .getInt(PrefKey.USER_PIN_KEY.name, -1)
        // The local variable shadows the field, so the field must be set explicitly here.
        this.userPin = userPin

        // Reading the flag here also clears screenLocked when the screen lock is deactivated.
        loadScreenLockedActivated(this)
        // The resumed flags start false whatever is stored, and change only when
        // preferenceListener sees their keys change.
        passwordActivityResumed = false
        mainActivityResumed = false

        // register for changes in shared preferences
        PreferenceStore.getPreferences(applicationContext)
            .registerOnSharedPreferenceChangeListener(preferenceListener)

        // Launched only after the fields above are set, because runWatcher receives the service
        // and may read them.
        scope.launch {
            runWatcher(this@WatcherService)
        }
    }

    /**
     * Each start command also runs the notification setup again, then handles at most one unlock
     * extra and the boot flag.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // setupNotification
        // adding required fields to create a notification
        val notificationIntent = Intent(applicationContext, MainActivity::class.java)
        notificationIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, "WATCHER_NOTIFICATION")

        builder.setSmallIcon(R.drawable.ic_lock)
        builder.setContentTitle(applicationContext.getString(R.string.spylock_notification_watcher_title))
        builder.setContentText(applicationContext.getString(R.string.spylock_notification_watcher_message))
        builder.setColor(Color.WHITE)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(false)
        builder.setOngoing(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = getString(R.string.spylock_channel_watcher_name)
            val description = getString(R.string.spylock_channel_watcher_description)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                "WATCHER_NOTIFICATION",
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

        try {
            val notificationManager = NotificationManagerCompat.from(this)
            // This differs from the id 2 that PermissionService uses, so the two ongoing
            // notifications stay separate.
            val ONGOING_NOTIFICATION_ID = 1 // cannot be 0
            val notification: Notification = builder.build()
            notificationManager.notify(
                ONGOING_NOTIFICATION_ID,
                notification
            )
            startForeground(ONGOING_NOTIFICATION_ID, notification)
        } catch (t: Throwable) {
            Timber.d(t, "Watcher Service: setupNotification failed")
        }

        // check intent
        val packageNameUnlocked = intent?.getStringExtra(ExtraKey.PACKAGENAME_UNLOCKED.name)
            ?: ""
        // Matches the string that startPasswordActivityAsScreenLock passes as the package the
        // password screen was called for, so this branch ends a screen lock instead of unlocking
        // an app.
        if (packageNameUnlocked == "APP_PACKAGENAME_FOR_SCREENLOCK")
            markScreenUnlocked()
        else {
            // A name that is not in packageTimestamps changes nothing, and that includes the case
            // where the extra is missing.
            if (packageTimestamps.containsKey(packageNameUnlocked)) {
                packageTimestamps[packageNameUnlocked]?.lastTimeUnlocked = System.currentTimeMillis()
            }
        }

        // lock the screen if we were started on boot
        val isFromBoot = intent?.getBooleanExtra(ExtraKey.LOCK_SCREEN_ON_BOOT.name, false)
            ?: false
        // If both extras arrive, the boot flag is handled last, so the screen ends up locked.
        if (isFromBoot) {
            markScreenLocked()
            Timber.d("screenLocked updated on Boot to: $screenLocked")
        }

        //  If we get killed (by "Sleep mode" for example), after returning from here, should get recreated.
        return START_STICKY
    }

    /**
     * Resolves the default home activity. If none resolves, the method throws before screenLocked
     * is set, so the flag keeps its old value.
     */
    fun markScreenLocked() {
        val pm = applicationContext.packageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN)
        launcherIntent.addCategory(Intent.CATEGORY_HOME)
        val homeInfo: ResolveInfo? = pm.resolveActivity(launcherIntent, PackageManager.MATCH_DEFAULT_ONLY)
        homePackageName = homeInfo?.activityInfo?.packageName ?: throw NullPointerException()
        screenLocked = true
        Timber.d("screenLocked updated to: $screenLocked")
    }

    /**
     * Clears only the flag. homePackageName keeps its last value.
     */
    fun markScreenUnlocked() {
        screenLocked = false
        Timber.d("screenLocked updated to: $screenLocked")
    }

    /**
     * Does not stop the service itself. It ends the coroutines and preference updates, then shows
     * the stop toast.
     */
    fun stopWatching() {
        job.cancel()

        PreferenceStore.getPreferences(applicationContext)
            .unregisterOnSharedPreferenceChangeListener(preferenceListener)

        // toast
        Toast.makeText(applicationContext,
            StringResolver
                .resolve(applicationContext, R.string.spylock_watcher_toast_stop),
             Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Runs stopWatching before super.onDestroy, so the listener is removed while the context is
     * still valid.
     */
    override fun onDestroy() {
        stopWatcherService(this)
        super.onDestroy()
    }

    companion object {

        /**
         * Adds an entry for each newly protected package and drops entries for packages no longer
         * protected, and leaves existing entries unchanged. For example, at time 10000 a new
         * package normally gets WatchingInfo(9000, 0), which puts its first argument 1000 ms in
         * the past.
         */
        fun syncProtectedApps(
            service: WatcherService,
            protectedApps: List<AppItem>) {

            val currentLauncherPackageName = DialogHelper.getLauncherPackage(service.applicationContext)
            val listPkgs = protectedApps.map { it.packageName }
            // add missing
            for (pkg in listPkgs) {
                if (!service.packageTimestamps.containsKey(pkg)) {
                    val currentTime = System.currentTimeMillis()
                    // A package that is both this app and the current launcher instead gets
                    // WatchingInfo(0, currentTime), for example WatchingInfo(0, 10000).
                    service.packageTimestamps[pkg] = if (pkg == service.applicationContext.packageName &&
                        pkg == currentLauncherPackageName) {
                            WatchingInfo(
                                0,
                                currentTime
                            )
                        } else {
                            WatchingInfo(
                                currentTime - 1000,
                                0
                            )
                        }
                }
            }
            // remove the ones that are no longer protected
            val removedPkgs = service.packageTimestamps
                .filter { pkg -> !listPkgs.contains(pkg.key) }
            // removedPkgs is a separate map built by filter, so removing from packageTimestamps
            // while looping over it cannot cause a ConcurrentModificationException.
            for (pkg in removedPkgs.keys) {
                service.packageTimestamps.remove(pkg)
            }
        }

        /**
         * Reads the PIN fresh from preferences rather than from service.userPin, and throws when
         * none is stored. It then launches PasswordActivity as the screen lock, with back press
         * sending the user to the home screen.
         */
        @JvmStatic
        fun startPasswordActivityAsScreenLock(service: WatcherService) {
            val userPin = PreferenceStore
                .getPreferences(service.applicationContext)
                .getInt(PrefKey.USER_PIN_KEY.name, -1)

            // error checking
            if (userPin == -1)
                throw Exception("Password not set on calling " +
                        "startPasswordActivityToLockScreen, should never happen!")

            val intent = Intent(service.applicationContext, PasswordActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name, LaunchState.UNLOCK_SCREEN.name)
                .putExtra(ExtraKey.PACKAGENAME_PASSWORD_CALLED_FOR.name, "APP_PACKAGENAME_FOR_SCREENLOCK")
                .putExtra(ExtraKey.USER_PIN_INT.name,
                    userPin)
                .putExtra(ExtraKey.PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION.name,
                    BackPressAction.GO_TO_HOME_SCREEN.name)

            // The launch goes through a PendingIntent with request code 0 and FLAG_UPDATE_CURRENT.
            // If the intent was cancelled, the error is only logged and no screen appears.
            try {
                PendingIntent.getActivity(service.applicationContext, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    .send()
            } catch (e: PendingIntent.CanceledException) {
                Timber.d(e, "PendingIntent.CanceledException in startPasswordActivityAsScreenLock")
            }
        }

        /**
         * Called from onDestroy, which keeps the teardown steps in stopWatching.
         */
        fun stopWatcherService(service: WatcherService) {
            service.stopWatching()
        }

        /**
         * When the stored value is false, screenLocked is also cleared. When it is true,
         * screenLocked is left as it was, for example locked after boot.
         */
        fun loadScreenLockedActivated(service: WatcherService, default: Boolean = false) {
            service.screenLockedActivated = PreferenceStore.getPreferences(service.applicationContext)
                .getBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name, default)
            if (!service.screenLockedActivated) service.markScreenUnlocked()
        }

        /**
         * Called once the listener sees the key change, which keeps the field in step with the
         * stored value.
         */
        fun loadMainActivityResumed(service: WatcherService, default: Boolean = false) {
            service.mainActivityResumed = PreferenceStore.getPreferences(service.applicationContext)
                .getBoolean(PrefKey.MAIN_ACTIVITY_RESUMED_KEY.name, default)
        }

        fun loadPasswordActivityResumed(service: WatcherService, default: Boolean = false) {
            service.passwordActivityResumed = PreferenceStore.getPreferences(service.applicationContext)
                .getBoolean(PrefKey.PASSWORD_ACTIVITY_RESUMED_KEY.name, default)
        }

        fun loadRulesActivityResumed(service: WatcherService, default: Boolean = false) {
            PreferenceStore.getPreferences(service.applicationContext)
                .getBoolean(PrefKey.RULES_ACTIVITY_RESUMED_KEY.name, default)
            // the value is not used
        }
    }

}
