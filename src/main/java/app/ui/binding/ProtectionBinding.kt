package app.ui.binding

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.locker.android.core.util.RecoveryEmailSender
import app.billing.ProtectLevel
import app.home.coroutines.HomeViewModel
import app.home.coroutines.LogAfterAction
import app.home.coroutines.LogStateAction
import app.home.coroutines.RecoveryEmailCallback
import app.home.coroutines.TriggerRefreshRunnable
import app.constants.BackPressAction
import app.lock.password.PasscodeManager
import kotlinx.coroutines.launch
import app.prefs.PrefKey
import app.util.PreferenceStore
import com.zalmenix.android.spylock.R
import timber.log.Timber

/**
 * Binds the protection panel. It observes no LiveData, which is why 0 is passed as the field count
 * and onFieldChange always returns false.
 */
class ProtectionBinding private constructor(bindingComponent: DataBindingComponent?, rootView: View, bindings: Array<Any?>) : ProtectionBindingBase(
        bindingComponent,
        rootView,
        0,
        (bindings[4] as Button),
        (bindings[5] as Button),
        (bindings[3] as Button),
        (bindings[7] as Button),
        (bindings[6] as Button),
        (bindings[10] as TextView),
        (bindings[9] as Button),
        (bindings[2] as Button),
        (bindings[1] as Button),
        (bindings[8] as Button)
) {
    /**
     * Maps 11 view slots. Slot 10 comes from idMap and slots 0 to 9 from the layout tags.
     */
    constructor(bindingComponent: DataBindingComponent?, rootView: View) : this(
            bindingComponent,
            rootView,
            ViewDataBinding.mapBindings(bindingComponent, rootView, 11, null, idMap)
    )

    val rootView: LinearLayout

    var clearCacheListener: ClearCacheClickListener? = null

    var clearDataListener: ClearDataClickListener? = null

    var clearPreferencesListener: ClearPreferencesClickListener? = null

    var delayedRefreshListener: DelayedRefreshClickListener? = null

    // Bit 0x1 marks the view model, 0x2 a full rebind.
    var pendingFlags: Long = -1L

    var openHelpListener: OpenHelpClickListener? = null

    var openPermissionsListener: OpenPermissionsClickListener? = null

    var refreshListener: RefreshClickListener? = null

    var scanAllListener: ScanAllClickListener? = null

    var showDialogListener: ShowDialogClickListener? = null

    init {
        this.delayedRefreshButton.tag = null
        this.clearPreferencesButton.tag = null
        this.clearCacheButton.tag = null
        this.showDialogButton.tag = null
        this.refreshButton.tag = null
        val viewArr = bindings[0] as LinearLayout
        this.rootView = viewArr
        this.rootView.tag = null
        this.scanAllButton.tag = null
        this.openPermissionsButton.tag = null
        this.clearDataButton.tag = null
        this.openHelpButton.tag = null
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Replaces the initial -1 with only the full-rebind bit (2).
        this.invalidateAll()
    }

    /**
     * Reads and clears the dirty bits under the lock, so a view-model change made during the pass
     * schedules another pass.
     */
    public override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val current: Long = this.pendingFlags
            this.pendingFlags = 0L
            current
        }
        val viewModel: HomeViewModel? = this.viewModel
        var clearCacheListenerClass: ClearCacheClickListener? = null
        var clearPreferencesListenerClass: ClearPreferencesClickListener? = null
        var openPermissionsListenerClass: OpenPermissionsClickListener? = null
        var scanAllListenerClass: ScanAllClickListener? = null
        var openHelpListenerClass: OpenHelpClickListener? = null
        var clearDataListenerClass: ClearDataClickListener? = null
        var refreshListenerClass: RefreshClickListener? = null
        var delayedRefreshListenerClass: DelayedRefreshClickListener? = null
        var showDialogListenerClass: ShowDialogClickListener? = null
        // 3 is the view-model bit or the full-rebind bit. The nine listeners are built once and
        // reused. A null view model leaves them null, which clears every click handler.
        if (flags and 3L != 0L && viewModel != null) {
            var clearCacheListenerClass1: ClearCacheClickListener? = this.clearCacheListener
            if (clearCacheListenerClass1 == null) {
                clearCacheListenerClass1 = ClearCacheClickListener()
                clearCacheListener = clearCacheListenerClass1
            }
            clearCacheListenerClass1.viewModel = viewModel
            clearCacheListenerClass = clearCacheListenerClass1
            var clearPreferencesListenerClass1: ClearPreferencesClickListener? = this.clearPreferencesListener
            if (clearPreferencesListenerClass1 == null) {
                clearPreferencesListenerClass1 = ClearPreferencesClickListener()
                clearPreferencesListener = clearPreferencesListenerClass1
            }
            clearPreferencesListenerClass1.viewModel = viewModel
            clearPreferencesListenerClass = clearPreferencesListenerClass1
            var openPermissionsListenerClass1: OpenPermissionsClickListener? = this.openPermissionsListener
            if (openPermissionsListenerClass1 == null) {
                openPermissionsListenerClass1 = OpenPermissionsClickListener()
                openPermissionsListener = openPermissionsListenerClass1
            }
            openPermissionsListenerClass1.viewModel = viewModel
            openPermissionsListenerClass = openPermissionsListenerClass1
            var scanAllListenerClass1: ScanAllClickListener? = this.scanAllListener
            if (scanAllListenerClass1 == null) {
                scanAllListenerClass1 = ScanAllClickListener()
                scanAllListener = scanAllListenerClass1
            }
            scanAllListenerClass1.mViewModel = viewModel
            scanAllListenerClass = scanAllListenerClass1
            var openHelpListenerClass1: OpenHelpClickListener? = this.openHelpListener
            if (openHelpListenerClass1 == null) {
                openHelpListenerClass1 = OpenHelpClickListener()
                openHelpListener = openHelpListenerClass1
            }
            openHelpListenerClass1.viewModel = viewModel
            openHelpListenerClass = openHelpListenerClass1
            var clearDataListenerClass1: ClearDataClickListener? = this.clearDataListener
            if (clearDataListenerClass1 == null) {
                clearDataListenerClass1 = ClearDataClickListener()
                clearDataListener = clearDataListenerClass1
            }
            clearDataListenerClass1.viewModel = viewModel
            clearDataListenerClass = clearDataListenerClass1
            var refreshListenerClass1: RefreshClickListener? = this.refreshListener
            if (refreshListenerClass1 == null) {
                refreshListenerClass1 = RefreshClickListener()
                refreshListener = refreshListenerClass1
            }
            refreshListenerClass1.viewModel = viewModel
            refreshListenerClass = refreshListenerClass1
            var delayedRefreshListenerClass1: DelayedRefreshClickListener? = this.delayedRefreshListener
            if (delayedRefreshListenerClass1 == null) {
                delayedRefreshListenerClass1 = DelayedRefreshClickListener()
                delayedRefreshListener = delayedRefreshListenerClass1
            }
            delayedRefreshListenerClass1.viewModel = viewModel
            delayedRefreshListenerClass = delayedRefreshListenerClass1
            var showDialogListenerClass1: ShowDialogClickListener? = this.showDialogListener
            if (showDialogListenerClass1 == null) {
                showDialogListenerClass1 = ShowDialogClickListener()
                showDialogListener = showDialogListenerClass1
            }
            showDialogListenerClass1.viewModel = viewModel
            showDialogListenerClass = showDialogListenerClass1
        }
        if (flags and 3L != 0L) {
            this.delayedRefreshButton.setOnClickListener(delayedRefreshListenerClass)
            this.clearPreferencesButton.setOnClickListener(clearPreferencesListenerClass)
            this.clearCacheButton.setOnClickListener(clearCacheListenerClass)
            this.showDialogButton.setOnClickListener(showDialogListenerClass)
            this.refreshButton.setOnClickListener(refreshListenerClass)
            this.scanAllButton.setOnClickListener(scanAllListenerClass)
            this.openPermissionsButton.setOnClickListener(openPermissionsListenerClass)
            this.clearDataButton.setOnClickListener(clearDataListenerClass)
            this.openHelpButton.setOnClickListener(openHelpListenerClass)
        }
    }

    /**
     * Sets bit 0x1 so the next pass re-points every button listener at the new view model.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            pendingFlags = pendingFlags or 1L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.pendingFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Overwrites rather than ORs, because the full-rebind bit already implies the view-model work.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 2L
        }
        this.requestRebind()
    }

    /**
     * Each listener reads the view model set by executeBindings. The !! fails if it is clicked
     * before a view model is bound.
     */
    class ClearCacheClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            this.viewModel!!.billingManager.startBillingConnection()
        }
    }

    class ClearDataClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        /**
         * clearApplicationUserData wipes this app's own data through the system ActivityManager.
         */
        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            val am: Any? = home.context.getSystemService(Context.ACTIVITY_SERVICE)
            (am as ActivityManager).clearApplicationUserData()
            home.isCloseAppRequested.value = true
        }
    }

    class ClearPreferencesClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        /**
         * Resets the recovery email to an empty string and both approvals to false. Each edit is
         * committed on its own with apply, which writes asynchronously.
         */
        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            PreferenceStore.getPreferences(home.context).edit().putString(PrefKey.RECOVERY_EMAIL_KEY.name, "").apply()
            PreferenceStore.getPreferences(home.context).edit().putBoolean(PrefKey.APPROVED_PRIVACY_POLICY.name, false).apply()
            PreferenceStore.getPreferences(home.context).edit().putBoolean(PrefKey.APPROVED_TERMS_AND_CONDITIONS.name, false).apply()
        }
    }

    class DelayedRefreshClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        /**
         * The billing session is cancelled first. The refresh is posted 1000 ms later on the
         * Handler of the thread running onClick, which is the main thread for a view click.
         */
        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            home.billingManager.billingClient.endConnection()
            for (level in ProtectLevel.values()) {
                if (home.billingManager.billingClient.isReady) {
                    if (home.billingManager.inAppSkuManager.getInAppSku(level).skuDetails == null) {
                        throw NullPointerException()
                    }
                }
            }
            Handler().postDelayed(TriggerRefreshRunnable(home), 1000L)
        }
    }

    class OpenHelpClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            RecoveryEmailSender.sendRecoveryEmail(home.context, RecoveryEmailCallback())
        }
    }

    class OpenPermissionsClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            PasscodeManager.Companion.launchSetNewPassword(home.context, BackPressAction.RETURN_TO_MAIN_ACTIVITY_UNLOCKED)
        }
    }

    class RefreshClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            this.viewModel!!.isWatcherActive.value = true
        }
    }

    class ScanAllClickListener : View.OnClickListener {
        var mViewModel: HomeViewModel? = null

        /**
         * Runs only when billing is ready and subscriptions are pending. Each SKU's state is
         * logged before acknowledging it. Entries with no purchaseInfo are logged but not
         * acknowledged.
         */
        override fun onClick(view: View) {
            val home: HomeViewModel = this.mViewModel!!
            if (home.billingManager.billingClient.isReady && home.billingManager.hasSubsSkuManager()) {
                for ((sku, si) in home.billingManager.subsSkuManager.subsSkuMap) {
                    Timber.d("!!! $sku !!!")
                    val debugAction = LogStateAction(si)
                    Timber.d("##### BEFORE #####")
                    debugAction.invoke()
                    val pi = si.purchaseInfo
                    if (pi != null) {
                        home.billingManager.subsSkuManager.scope.launch { home.billingManager.subsSkuManager.acknowledgeSubsPurchase(pi); LogAfterAction(debugAction, home).invoke() }
                    }
                }
            }
        }
    }

    class ShowDialogClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            this.viewModel!!.isSetupComplete.value = true
        }
    }

    companion object {
        @JvmField
        val idMap: SparseIntArray = SparseIntArray()

        /**
         * The value is a binding slot index and must match the TextView cast at slot 10.
         */
        init {
            idMap.put(R.id.header, 10)
        }
    }
}
