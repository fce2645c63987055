/*
 * Wires the debug card's nine buttons to actions on a HomeViewModel through data binding. The
 * constructor maps the layout's views into a slot array and hands them to the base class by
 * position. setViewModel and invalidateAll set bits in pendingFlags and request a rebind.
 * executeBindings then drains those bits, builds or reuses one listener object per button, and
 * points each listener at the current view model. Each nested listener holds its own viewModel
 * reference and performs one action on click, such as billing calls, clearing preferences or app
 * data, or posting a delayed refresh.
 */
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
class IncludeCardDebugBindingImpl private constructor(bindingComponent: DataBindingComponent?, rootView: View, bindings: Array<Any?>) : IncludeCardDebugBinding(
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

    /**
     * Slot 0 of the mapped views, captured in init because the base constructor does not take it.
     */
    val rootView: LinearLayout

    /**
     * Like the other eight listener fields, this is created on the first pass that has a view
     * model and then reused. Later passes only change its viewModel.
     */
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

    /**
     * The slot tags that mapBindings used to find the views are cleared once the views are
     * captured. The root is then tagged with this binding under the library's dataBinding id,
     * which is how the library later returns this binding for the root view.
     */
    init {
        this.delayedRefreshButton.tag = null
        this.clearPreferencesButton.tag = null
        this.clearCacheButton.tag = null
        this.showDialogButton.tag = null
        this.refreshButton.tag = null
        this.rootView = bindings[0] as LinearLayout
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
        // The model is read once, after the flags are drained. If setViewModel runs in between,
        // this pass already uses the new model, and the bit that call sets only causes one more,
        // repeated pass.
        val viewModel: HomeViewModel? = this.viewModel
        var clearCacheListenerValue: ClearCacheClickListener? = null
        var clearPreferencesListenerValue: ClearPreferencesClickListener? = null
        var openPermissionsListenerValue: OpenPermissionsClickListener? = null
        var scanAllListenerValue: ScanAllClickListener? = null
        var openHelpListenerValue: OpenHelpClickListener? = null
        var clearDataListenerValue: ClearDataClickListener? = null
        var refreshListenerValue: RefreshClickListener? = null
        var delayedRefreshListenerValue: DelayedRefreshClickListener? = null
        var showDialogListenerValue: ShowDialogClickListener? = null
        // 3 is the view-model bit or the full-rebind bit. The nine listeners are built once and
        // reused. A null view model leaves them null, which clears every click handler.
        if (flags and 3L != 0L && viewModel != null) {
            // Example: on the first pass, flags are 2 and a model is set, so this field is null
            // and a new listener is created and stored. A later setViewModel leaves flags at 1,
            // the stored listener is found, and only its viewModel is replaced.
            var clearCacheListenerInstance: ClearCacheClickListener? = this.clearCacheListener
            if (clearCacheListenerInstance == null) {
                clearCacheListenerInstance = ClearCacheClickListener()
                clearCacheListener = clearCacheListenerInstance
            }
            // The listener is retargeted on every qualifying pass, even when the model is the same
            // object, so it always follows this.viewModel.
            clearCacheListenerInstance.viewModel = viewModel
            clearCacheListenerValue = clearCacheListenerInstance
            var clearPreferencesListenerInstance: ClearPreferencesClickListener? = this.clearPreferencesListener
            if (clearPreferencesListenerInstance == null) {
                clearPreferencesListenerInstance = ClearPreferencesClickListener()
                clearPreferencesListener = clearPreferencesListenerInstance
            }
            clearPreferencesListenerInstance.viewModel = viewModel
            clearPreferencesListenerValue = clearPreferencesListenerInstance
            var openPermissionsListenerInstance: OpenPermissionsClickListener? = this.openPermissionsListener
            if (openPermissionsListenerInstance == null) {
                openPermissionsListenerInstance = OpenPermissionsClickListener()
                openPermissionsListener = openPermissionsListenerInstance
            }
            openPermissionsListenerInstance.viewModel = viewModel
            openPermissionsListenerValue = openPermissionsListenerInstance
            var scanAllListenerInstance: ScanAllClickListener? = this.scanAllListener
            if (scanAllListenerInstance == null) {
                scanAllListenerInstance = ScanAllClickListener()
                scanAllListener = scanAllListenerInstance
            }
            scanAllListenerInstance.viewModel = viewModel
            scanAllListenerValue = scanAllListenerInstance
            var openHelpListenerInstance: OpenHelpClickListener? = this.openHelpListener
            if (openHelpListenerInstance == null) {
                openHelpListenerInstance = OpenHelpClickListener()
                openHelpListener = openHelpListenerInstance
            }
            openHelpListenerInstance.viewModel = viewModel
            openHelpListenerValue = openHelpListenerInstance
            var clearDataListenerInstance: ClearDataClickListener? = this.clearDataListener
            if (clearDataListenerInstance == null) {
                clearDataListenerInstance = ClearDataClickListener()
                clearDataListener = clearDataListenerInstance
            }
            clearDataListenerInstance.viewModel = viewModel
            clearDataListenerValue = clearDataListenerInstance
            var refreshListenerInstance: RefreshClickListener? = this.refreshListener
            if (refreshListenerInstance == null) {
                refreshListenerInstance = RefreshClickListener()
                refreshListener = refreshListenerInstance
            }
            refreshListenerInstance.viewModel = viewModel
            refreshListenerValue = refreshListenerInstance
            var delayedRefreshListenerInstance: DelayedRefreshClickListener? = this.delayedRefreshListener
            if (delayedRefreshListenerInstance == null) {
                delayedRefreshListenerInstance = DelayedRefreshClickListener()
                delayedRefreshListener = delayedRefreshListenerInstance
            }
            delayedRefreshListenerInstance.viewModel = viewModel
            delayedRefreshListenerValue = delayedRefreshListenerInstance
            var showDialogListenerInstance: ShowDialogClickListener? = this.showDialogListener
            if (showDialogListenerInstance == null) {
                showDialogListenerInstance = ShowDialogClickListener()
                showDialogListener = showDialogListenerInstance
            }
            showDialogListenerInstance.viewModel = viewModel
            showDialogListenerValue = showDialogListenerInstance
        }
        // When flags are 0, nothing changed since the last pass and the buttons keep the listeners
        // they already have.
        if (flags and 3L != 0L) {
            this.delayedRefreshButton.setOnClickListener(delayedRefreshListenerValue)
            this.clearPreferencesButton.setOnClickListener(clearPreferencesListenerValue)
            this.clearCacheButton.setOnClickListener(clearCacheListenerValue)
            this.showDialogButton.setOnClickListener(showDialogListenerValue)
            this.refreshButton.setOnClickListener(refreshListenerValue)
            this.scanAllButton.setOnClickListener(scanAllListenerValue)
            this.openPermissionsButton.setOnClickListener(openPermissionsListenerValue)
            this.clearDataButton.setOnClickListener(clearDataListenerValue)
            this.openHelpButton.setOnClickListener(openHelpListenerValue)
        }
    }

    /**
     * Sets bit 0x1 so the next pass re-points every button listener at the new view model.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        // The field is written before the bit is set under the lock, so any pass that sees bit 1
        // reads this model or a newer one.
        this.viewModel = viewModel
        synchronized(this) {
            pendingFlags = pendingFlags or 1L
        }
        notifyPropertyChanged(13)
        // requestRebind schedules executeBindings rather than running it, so several setViewModel
        // calls made before the pass are handled by a single pass.
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Returning false tells the library that nothing was marked dirty, so a field change never
        // schedules a rebind here.
        return false
    }

    /**
     * Stays true until executeBindings drains the flags. Right after construction it is true,
     * because invalidateAll left bit 2 set.
     */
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
            // The click's only effect is asking the billing manager to start its connection.
            this.viewModel!!.billingManager.startBillingConnection()
        }
    }

    class ClearDataClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        /**
         * clearApplicationUserData wipes this app's own data through the system ActivityManager.
         */
        override fun onClick(view: View) {
            // Reading the model into a local makes a null model fail here, before any system call.
            val home: HomeViewModel = this.viewModel!!
            val am: Any? = home.context.getSystemService(Context.ACTIVITY_SERVICE)
            (am as ActivityManager).clearApplicationUserData()
            // The close request is raised right after the wipe call, within the same click.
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
            // Each line fetches the preferences again and opens its own editor. Because there are
            // three separate apply calls, an observer can see the email cleared before the
            // approvals are reset.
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
            // The loop visits every ProtectLevel. A missing skuDetails throws NullPointerException
            // only while the client reports ready, and that throw ends the click before the
            // refresh is posted.
            home.billingManager.billingClient.endConnection()
            for (level in ProtectLevel.values()) {
                if (home.billingManager.billingClient.isReady) {
                    if (home.billingManager.inAppSkuManager.getInAppSku(level).skuDetails == null) {
                        throw NullPointerException()
                    }
                }
            }
            // postDelayed returns at once. TriggerRefreshRunnable holds the model itself, so it
            // runs one second later with that model even if this listener has since been pointed
            // at another one.
            Handler().postDelayed(TriggerRefreshRunnable(home), 1000L)
        }
    }

    class OpenHelpClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            // A fresh RecoveryEmailCallback is created on every click, and the model contributes
            // only its context to the sender.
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
            // This listener only ever writes true, so a second click writes the same value again.
            this.viewModel!!.isWatcherActive.value = true
        }
    }

    class ScanAllClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        /**
         * Runs only when billing is ready and subscriptions are pending. Each SKU's state is
         * logged before acknowledging it. Entries with no purchaseInfo are logged but not
         * acknowledged.
         */
        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            if (home.billingManager.billingClient.isReady && home.billingManager.hasSubsSkuManager()) {
                // Destructuring gives each map key as sku and its value as si. The loop runs on
                // the thread that delivered the click.
                for ((sku, si) in home.billingManager.subsSkuManager.subsSkuMap) {
                    Timber.d("!!! $sku !!!")
                    val debugAction = LogStateAction(si)
                    Timber.d("##### BEFORE #####")
                    // The same debugAction object is captured by the coroutine below and handed to
                    // LogAfterAction once acknowledgment finishes.
                    debugAction.invoke()
                    val pi = si.purchaseInfo
                    if (pi != null) {
                        // launch returns immediately, so the loop moves on to the next SKU without
                        // waiting. Acknowledgment and the after-log run in the subs manager's
                        // scope, so their output can interleave with later SKUs' BEFORE logs.
                        home.billingManager.subsSkuManager.scope.launch { home.billingManager.subsSkuManager.acknowledgeSubsPurchase(pi); LogAfterAction(debugAction, home).invoke() }
                    }
                }
            }
        }
    }

    class ShowDialogClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            // Only ever writes true to isSetupComplete, so repeated clicks write the same value.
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
