/*
 * Holds the home screen's state as LiveData: the protected-app list, a searchable list of
 * unprotected apps, a "count / limit" label and the settings toggles. Protected apps from the DAO
 * get this app's own entry put first. While the card is collapsed, "add app" placeholder items are
 * also added. Search text and sort flags together choose one of four DAO queries. A
 * SharedPreferences listener, registered in init and removed in onCleared, keeps the limit and
 * toggles current. A main-thread coroutine scope, cancelled in onCleared, runs database writes and
 * the usage-time refresh.
 */
package app.home.coroutines

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics.Analytics
import app.analytics.StringResolver
import app.billing.BillingManager
import app.database.AppClickHandler
import app.database.AppDao
import app.database.AppItem
import app.database.EdgePosition
import app.onboarding.PermissionChecks
import app.prefs.PrefKey
import app.ui.diff.AppSortOption
import app.util.CombinedLiveData
import app.util.DialogHelper
import app.util.PreferenceStore
import com.zalmenix.android.spylock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    @JvmField val database: AppDao,
    @JvmField val billingManager: BillingManager,
    application: Application
) : AndroidViewModel(application) {

    @JvmField val context: Context = application.applicationContext

    /**
     * Parent of every coroutine launched from scope, so one cancel in onCleared stops pending
     * writes and the permission-polling loop.
     */
    private val job = Job()

    /**
     * Runs on the main dispatcher so coroutines can assign LiveData.value directly;
     * launchUpdateAppDatabase switches to IO for its heavy step.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    @JvmField val isWatcherActive = MutableLiveData<Boolean>()
    @JvmField val isShareRequested = MutableLiveData(false)

    @JvmField val isMenuRequested = MutableLiveData(false)

    /**
     * Stays INVISIBLE until the init coroutine checks onboarding state.
     */
    @JvmField val permissionBannerVisibility = MutableLiveData(View.INVISIBLE)

    @JvmField val isCardExpanded = MutableLiveData(false)

    /**
     * Shows the close-corner drawable while the card is expanded and the open-corner drawable
     * while it is collapsed.
     */
    @JvmField val cardIcon = Transformations.map(isCardExpanded) {
        if (it) {
            AppCompatResources.getDrawable(context, R.drawable.ic_card_corner_close)
        } else {
            AppCompatResources.getDrawable(context, R.drawable.ic_card_corner_open)
        }
    }

    @JvmField val isClearSearchRequested = MutableLiveData(false)

    @JvmField val isAddingApp = MutableLiveData(false)

    @JvmField val isScrollToTopRequested = MutableLiveData(false)

    /**
     * Drives both the displayed list and the count label; onAddAppClick reads its current value
     * and treats null as zero apps.
     */
    @JvmField val appItemList: LiveData<List<AppItem>> = database.getProtectedApps()

    // put the app itself at the head of the protected list
    private val appListWithFakeApp: LiveData<List<AppItem>> =
        Transformations.map(appItemList) { apps ->
            val packageManager = context.packageManager!!
            val appLabel =
                packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.packageName, 0)).toString()
            // This app's own entry always comes first and is marked protected;
            // onAppItemActionClick skips its package name, so it can never be unprotected.
            listOf(
                AppItem(
                    packageName = context.packageName,
                    label = appLabel,
                    isProtected = true,
                    isSystem = false
                )
            ) + apps
        }

    // inject fake "add app" items for display in the managed list
    private val appListToDisplay: LiveData<List<AppItem>> =
        Transformations.map(appListWithFakeApp) { apps ->
            val addApp =
                StringResolver.resolve(context, R.string.spylock_card_app_fake_app_label)
            // The tail placeholder is always appended; an empty package name with isFake set marks
            // it as not a real app.
            var finalList = apps + listOf(
                AppItem(
                    packageName = "",
                    label = addApp,
                    isProtected = false,
                    isSystem = false,
                    isFake = true,
                    fakePosition = EdgePosition.TAIL
                )
            )
            // Only add the head fake item if the list has more than 7 apps
            if (apps.size > 7) {
                // The head test counts this app's own entry, so 7 stored apps give 8 entries and a
                // list of HEAD, 8 apps, TAIL; 6 stored apps give only the tail.
                finalList = listOf(
                    AppItem(
                        packageName = "",
                        label = StringResolver.resolve(context, R.string.spylock_card_app_fake_app_label),
                        isProtected = false,
                        isSystem = false,
                        isFake = true,
                        fakePosition = EdgePosition.HEAD
                    )
                ) + finalList
            }
            finalList
        }

    // choose list depending on if the card is expanded or not
    @JvmField val displayedAppList: LiveData<List<AppItem>> =
        Transformations.switchMap(isCardExpanded) { expanded ->
            if (expanded) {
                // The expanded card shows no placeholders.
                this@HomeViewModel.appListWithFakeApp
            } else {
                this@HomeViewModel.appListToDisplay
            }
        }

    /**
     * Read once here; later changes arrive through the preference listener.
     */
    @JvmField val appLimit = MutableLiveData(billingManager.purchaseFlowManager.getMaxAllowedApps())

    // protected apps paired with the maximum number allowed
    @JvmField val appCount = CombinedLiveData(appItemList, appLimit)

    /**
     * The count comes from the DAO list, so this app's own entry is excluded. For example, 3 apps
     * with limit 5 gives "3 / 5".
     */
    @JvmField val appCountText = Transformations.map(appCount) {
        val (apps, limit) = it
        val appSize = apps?.size ?: 0

        // appLimit is created with a value, so limit is non-null once combined; Int.MAX_VALUE is
        // shown as an infinity sign.
        if (limit!! == Int.MAX_VALUE) {
            "$appSize / ∞"
        } else {
            "$appSize / $limit"
        }
    }

    // match every app by default
    @JvmField val searchQuery = MutableLiveData("%%")
    /**
     * Only the SHOW_SYSTEM_APPS bit is set, so the first query includes system apps and sorts by
     * usage.
     */
    @JvmField val sortFlags = MutableLiveData(AppSortOption.SHOW_SYSTEM_APPS.flag)

    // search pattern paired with the sort flags
    private val appQuery = CombinedLiveData(searchQuery, sortFlags)

    /**
     * Any change to either the search text or the flags swaps in a new DAO query.
     */
    @JvmField val filteredApps: LiveData<List<AppItem>> =
        Transformations.switchMap(appQuery) { pair ->
            val query = pair.first!!
            val flags = pair.second!!

            // With flags equal to SHOW_SYSTEM_APPS alone, sortByName is false and showSystemApp is
            // true, which selects searchUnprotectedByUsage.
            val sortByName = (flags and AppSortOption.SORT_APPS_BY_NAME.flag) != 0
            val showSystemApp = (flags and AppSortOption.SHOW_SYSTEM_APPS.flag) != 0
            // Set on every new query so the list returns to its top after a search or sort change.
            isScrollToTopRequested.value = true
            when {
                sortByName && showSystemApp -> database.searchUnprotectedByLabel(query)
                sortByName && !showSystemApp -> database.searchUnprotectedNonSystemByLabel(query)
                !sortByName && showSystemApp -> database.searchUnprotectedByUsage(query)
                else -> database.searchUnprotectedNonSystemByUsage(query)
            }
        }

    /**
     * VISIBLE only when the current query returns no apps.
     */
    @JvmField val emptyStateVisibility = Transformations.map(filteredApps) { apps ->
        if (apps.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    @JvmField val isCloseAppRequested = MutableLiveData(false)

    @JvmField val isCodeDialogRequested = MutableLiveData(false)

    @JvmField val isUsageStatsDialogRequested = MutableLiveData(false)

    @JvmField val isOverlayDialogRequested = MutableLiveData(false)

    /**
     * Has no value until refreshStartOnBootState is called.
     */
    @JvmField val isStartOnBootEnabled = MutableLiveData<Boolean>()

    @JvmField val isScreenLockEnabled = MutableLiveData<Boolean>()

    /**
     * Kept in a field because SharedPreferences holds listeners weakly; keys are matched against
     * the enum names used as preference keys.
     */
    private var preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                PrefKey.START_ON_BOOT_ACTIVATED_KEY.name -> {
                    refreshStartOnBootState()
                }
                PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name -> {
                    refreshScreenLockState()
                }
                PrefKey.MAX_NUMBER_OF_APP_PROTECTED_ALLOWED_KEY.name -> {
                    // Assigning appLimit updates appCount and, through it, appCountText.
                    appLimit.value = billingManager.purchaseFlowManager.getMaxAllowedApps()
                }
            }
        }

    init {
        PreferenceStore.getPreferences(context)
            .registerOnSharedPreferenceChangeListener(preferenceChangeListener)

        // refresh the permission banner, then update the app database
        scope.launch {
            // The banner is set first, because launchUpdateAppDatabase may suspend indefinitely
            // while waiting for usage-stats permission.
            updatePermissionBannerVisibility(context)
            launchUpdateAppDatabase()
        }
    }

    /**
     * Placeholders expand the card. A real app other than this one is unprotected in place,
     * written to the DB asynchronously and logged.
     */
    @JvmField val onAppItemActionClick = AppClickHandler { item ->
        markOnboardingShown()
        if (item.isFake) {
            isCardExpanded.value = true
            showRecyclerButtonTip(item.fakePosition)
        } else {
            if (item.packageName != context.packageName) {
                item.isProtected = false
                item.timeAddedToProtected = 0L

                // update DB
                scope.launch { updateAppInDatabase(item) }

                Analytics.logEvent(context, Analytics.Event.home_remove_protected_app_button)
                Analytics.logEvent(context, Analytics.Event.removed, item.packageName)
            }
        }
    }

    /**
     * Only placeholder cards react; taps on real app cards do nothing beyond the onboarding mark.
     */
    @JvmField val onAppItemCardClick = AppClickHandler { item ->
        markOnboardingShown()
        if (item.isFake) {
            isCardExpanded.value = true
            showRecyclerButtonTip(item.fakePosition)
        }
    }

    /**
     * The limit is read fresh from purchaseFlowManager, not from appLimit. With a limit of 5, 4
     * stored apps protect the item directly, while 5 open the purchase dialog with the item passed
     * along.
     */
    @JvmField val onAddAppClick = AppClickHandler { item ->
        markOnboardingShown()
        val currentDbSize = appItemList.value?.size ?: 0
        when {
            currentDbSize < billingManager.purchaseFlowManager.getMaxAllowedApps() -> protectApp(item)
            else -> { billingManager.purchaseFlowManager.showPurchaseDialog(currentDbSize, PendingActionTask(this@HomeViewModel, item)) }
        }
    }

    /**
     * Info sections start hidden, with their icons in the "open" state.
     */
    @JvmField val startOnBootInfoVisibility = MutableLiveData(View.GONE)
    @JvmField val startOnBootInfoIcon = MutableLiveData(AppCompatResources.getDrawable(context, R.drawable.ic_setting_info_open))
    @JvmField val screenLockInfoVisibility = MutableLiveData(View.GONE)
    @JvmField val screenLockInfoIcon = MutableLiveData(AppCompatResources.getDrawable(context, R.drawable.ic_setting_info_open))
    @JvmField val viralityContentVisibility = MutableLiveData(View.GONE)

    @JvmField val viralityCornerIcon = MutableLiveData(AppCompatResources.getDrawable(context, R.drawable.ic_card_corner_open))
    @JvmField val debugCardVisibility = MutableLiveData(View.GONE)

    @JvmField val isFlagged = MutableLiveData(false)
    @JvmField val isSetupComplete = MutableLiveData(false)

    /**
     * Logs which placeholder was tapped; a null position returns without logging.
     */
    private fun showRecyclerButtonTip(position: EdgePosition?) {
        val analyticsEvent = when (position) {
            EdgePosition.HEAD -> Analytics.Event.home_add_protected_recycler_head_button
            EdgePosition.TAIL -> Analytics.Event.home_add_protected_recycler_tail_button
            else -> return
        }
        Analytics.logEvent(context, analyticsEvent)
    }

    /**
     * Before onboarding completes, the first tap or add records the flag and re-evaluates the
     * banner; afterwards this does nothing.
     */
    fun markOnboardingShown() {
        if (!PermissionChecks.isOnboardingComplete(context)) {
            PreferenceStore.getPreferences(context).edit()
                .putBoolean(PrefKey.ONBOARDING_ADDED_APP_ONCE_KEY.name, true).apply()
            updatePermissionBannerVisibility(context)
        }
    }

    fun protectApp(item: AppItem) {
        // The item is changed in place and then written; the timestamp records when protection
        // began.
        item.isProtected = true
        item.timeAddedToProtected = System.currentTimeMillis()

        // update DB
        scope.launch { updateAppInDatabase(item) }

        // Set to true here and not reset in this class.
        isAddingApp.value = true

        Analytics.logEvent(context, Analytics.Event.added, item.packageName)
    }

    /**
     * Polls once a second for usage-stats permission; the loop ends only when the permission is
     * granted or the scope is cancelled, then the foreground-time computation runs on IO.
     */
    suspend fun launchUpdateAppDatabase() {
        updateExistingApps()
        while (!DialogHelper.hasUsageStatsPermission(context)) {
            delay(1000)
        }
        withContext(Dispatchers.IO, ComputeAppsTotalTimeForeground(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The banner stays visible until onboarding is complete.
     */
    fun updatePermissionBannerVisibility(context: Context) {
        permissionBannerVisibility.value =
            if (PermissionChecks.isOnboardingComplete(context)) View.INVISIBLE
            else View.VISIBLE
    }

    fun setScreenLockEnabled(value: Boolean) {
        val storedValue = PreferenceStore.getPreferences(context).getBoolean(
            PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name, false
        )

        // Writes only on a real change, so analytics logs only actual toggles; the write then
        // reaches the listener, which refreshes isScreenLockEnabled.
        if (value != storedValue) {
            PreferenceStore.getPreferences(context).edit()
                .putBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name, value).apply()
            Analytics.logEvent(context, Analytics.Event.home_use_as_screenlock_checkbox, value)
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops in-flight coroutines, and unregistering keeps the listener
        // from outliving the model.
        scope.coroutineContext.cancel()
        PreferenceStore.getPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /**
     * A missing key reads as false.
     */
    fun refreshScreenLockState() {
        isScreenLockEnabled.value = PreferenceStore.getPreferences(context).getBoolean(
            PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name, false
        )
    }

    /**
     * A missing key reads as false.
     */
    fun refreshStartOnBootState() {
        isStartOnBootEnabled.value = PreferenceStore.getPreferences(context).getBoolean(
            PrefKey.START_ON_BOOT_ACTIVATED_KEY.name, false
        )
    }
}
