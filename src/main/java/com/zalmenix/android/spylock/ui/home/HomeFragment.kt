/*
 * Builds the lock app's home screen and turns HomeViewModel LiveData into UI work. onCreateView
 * sets up the binding, two horizontal grids for protected and addable apps, a sort chip, the texts
 * and one observer per LiveData. Most observers treat true as a one-shot request: they act on it,
 * then write false back. The watcher switch observer checks the passcode, then usage-stats
 * permission, then overlay permission before starting WatcherService, and shows the matching
 * dialog otherwise. onResume syncs that switch with the running service and adds a keyboard
 * listener that onPause removes.
 */
package com.zalmenix.android.spylock.ui.home

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.zalmenix.android.spylock.MainActivity
import com.zalmenix.android.spylock.R
import com.zalmenix.android.spylock.database.AppDatabase
import com.zalmenix.android.spylock.services.watcher.WatcherService
import com.zalmenix.android.spylock.sharing.SharingBroadcastReceiver
import app.analytics.Analytics
import app.analytics.StringResolver
import app.database.AppDao
import app.database.AppItem
import app.database.ExtensionAdapter
import app.database.ProtectedAppAdapter
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.IncludeCardAppManagementBinding
import app.prefs.PrefKey
import app.lock.password.OffsetDecoration as AppOffsetDecoration
import app.lock.password.PasscodeManager
import app.onboarding.AppModeResolver
import app.ui.diff.AppSortOption
import core.android.applock.shared.sort.SortChip
import app.home.coroutines.HomeMenuClickListener
import app.home.coroutines.HomeViewModel
import app.home.coroutines.RequestUsageStatsPermissionAction
import app.home.coroutines.RequestOverlayPermissionAction
import app.home.coroutines.RequestOverlayPermissionToggleAction
import app.home.coroutines.RequestUsageStatsPermissionToggleAction
import app.home.coroutines.ScrollToLastItemRunnable
import app.home.coroutines.ScrollToTopRunnable
import app.home.coroutines.ShowCodeDialogAction
import app.home.coroutines.ShowCodeDialogToggleAction
import app.home.coroutines.ChipCheckedListener as SortChipCheckedListener
import app.home.coroutines.ViewModelFactory
import app.home.coroutines.HomeDialogs.showCodeNotSetDialog
import app.home.coroutines.HomeDialogs.showOverlayDialog
import app.home.coroutines.HomeDialogs.showUsageStatsDialog
import core.android.applock.shared.ui.onboarding.OnboardingHelper
import app.util.DebugLog
import app.util.DialogHelper
import app.util.IntentStarter
import app.util.LogTag
import app.util.PreferenceStore
import core.android.applock.shared.util.ViewAnimator
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Hosts the home screen. All lateinit fields are filled in onCreateView, so the listeners,
 * observers and companion accessors must not run before it.
 */
class HomeFragment : Fragment() {

    /**
     * The host activity, cast to MainActivity. It supplies the billing manager, the
     * bottom-navigation state and the anchor for dialogs and menus.
     */
    private lateinit var fragmentActivity: MainActivity
    /**
     * The application context, not the activity. It is used for resources, preferences, analytics
     * and service start and stop.
     */
    private lateinit var appContext: Context
    private lateinit var database: AppDao
    private lateinit var viewModel: HomeViewModel
    private lateinit var binding: FragmentHomeBinding

    /**
     * Keeps the ViewModel's search query in step with the search field and shows the clear button
     * only while the field has text.
     */
    private val searchWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Wraps the typed text in percent signs, so "cam" becomes "%cam%", the form of a SQL
            // LIKE substring pattern. Clearing the field gives "%%".
            viewModel.searchQuery.value = "%$s%"
            // A null sequence leaves the clear button as it was. An empty one hides it.
            if (s != null) {
                when {
                    s.isNotEmpty() -> binding.appCardContent.extensionClearSearchField.visibility = View.VISIBLE
                    else -> binding.appCardContent.extensionClearSearchField.visibility = View.GONE
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not necessary
        }

        override fun afterTextChanged(s: Editable?) {
            // Not necessary
        }
    }

    /**
     * Sets the protected grid's span count and its fixed height together. The row height is
     * rounded before it is multiplied, so a 48.4px row with 2 spans gives 96px. The recycler's
     * layout manager must already be a GridLayoutManager, or the cast throws.
     */
    private fun applyProtectedLayout(protectedRecycler: RecyclerView, spanCount: Int) {
        val protectedLayoutManager = protectedRecycler.layoutManager as GridLayoutManager
        val spanHeight = appContext.resources.getDimension(R.dimen.protected_app_recycler_row_height)
        protectedLayoutManager.spanCount = spanCount
        protectedRecycler.layoutParams.height = spanCount * spanHeight.roundToInt()
    }

    /**
     * Same as applyProtectedLayout but uses the selectable row height. Both are kept in step by
     * the keyboard listener.
     */
    private fun applySelectableLayout(selectableRecycler: RecyclerView, spanCount: Int) {
        val selectableLayoutManager = selectableRecycler.layoutManager as GridLayoutManager
        val spanHeight = appContext.resources.getDimension(R.dimen.selectable_app_recycler_row_height)
        selectableLayoutManager.spanCount = spanCount
        selectableRecycler.layoutParams.height = spanCount * spanHeight.roundToInt()
    }

    /**
     * Watches global layout passes and acts only when the keyboard changes between shown and
     * hidden. While it is shown, both grids drop to one row and the bottom navigation is hidden.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        // Set while the fragment is being constructed, when view is still null. isKeyboardVisible
        // then measures an empty frame and returns false, so the first pass with the keyboard open
        // counts as a change.
        var keyboardVisible = isKeyboardVisible()

        // Treats the keyboard as open when the part of the root view hidden from the visible frame
        // is more than 15% of its height. For example, a 2000px root with a 1400px frame gives 600
        // > 300, so it counts as open. A 1900px frame gives 100, so it does not.
        fun isKeyboardVisible(): Boolean {
            val r = Rect()
            view?.getWindowVisibleDisplayFrame(r)
            // Without a view, the screen height falls back to the frame height, which makes
            // keypadHeight zero and the result false.
            val screenHeight = view?.rootView?.height ?: r.height()
            val keypadHeight = screenHeight - r.height()
            return keypadHeight > screenHeight * 0.15
        }

        override fun onGlobalLayout() {
            val currentVisibility = isKeyboardVisible()
            // Acting only on a change keeps repeated layout passes from resizing the grids again
            // and again.
            if (currentVisibility != keyboardVisible) {
                if (currentVisibility) {
                    // keyboard is opened
                    fragmentActivity.bottomNavigationVisibility.value = View.GONE
                    // findViewById with !! throws if the app card no longer holds this id.
                    val protectedRecycler = binding.appCard.findViewById<RecyclerView>(R.id.protected_recycler)!!
                    applyProtectedLayout(protectedRecycler, 1)
                    val selectableRecycler = binding.appCard.findViewById<RecyclerView>(R.id.extension_recycler)!!
                    applySelectableLayout(selectableRecycler, 1)
                } else {
                    // keyboard is closed
                    val protectedRecycler = binding.appCard.findViewById<RecyclerView>(R.id.protected_recycler)!!
                    applyProtectedLayout(protectedRecycler, 2)
                    val selectableRecycler = binding.appCard.findViewById<RecyclerView>(R.id.extension_recycler)!!
                    applySelectableLayout(selectableRecycler, 2)
                    // Restoring two rows before showing the bottom navigation reverses the order
                    // of the opened branch.
                    fragmentActivity.showBottomNavigation()
                }
                // Remembering the new state is what turns later identical passes into no-ops.
                keyboardVisible = currentVisibility // update current visibility
            }
        }

    }

    /**
     * Runs once per view creation. The recycler layout managers must be set before
     * applyProtectedLayout and applySelectableLayout, because both cast them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // record the checkpoint time for this fragment
        if (LogTag.HOME_FRAGMENT != LogTag.START && DebugLog.checkpoints.containsKey(LogTag.HOME_FRAGMENT)) {
            // Only refreshes a checkpoint that is already present. A missing key is never added
            // here.
            DebugLog.checkpoints[LogTag.HOME_FRAGMENT] = System.currentTimeMillis()
        }
        DebugLog.log(LogTag.HOME_FRAGMENT, "IN onCreateView")

        fragmentActivity = requireActivity() as MainActivity
        appContext = fragmentActivity.applicationContext
        // Tracks a screen view on every view creation, including after returning from the back
        // stack.
        Analytics.trackScreen(fragmentActivity, Analytics.Screen.HomeFragment)

        database = AppDatabase.getDatabase(fragmentActivity.application).appDao()
        DebugLog.log(LogTag.HOME_FRAGMENT, "database init")

        val factory = ViewModelFactory(database, fragmentActivity.billingManager, fragmentActivity.application)
        // Scoped to the fragment, so the same HomeViewModel and its LiveData values are reused
        // when the view is rebuilt.
        viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
        DebugLog.log(LogTag.HOME_FRAGMENT, "viewmodel init")

        // Inflate the layout for this fragment with data binding
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the data-binding expressions in the layout observe the ViewModel's LiveData.
        binding.lifecycleOwner = this
        DebugLog.log(LogTag.HOME_FRAGMENT, "after binding init")

        // set up the protected apps recycler
        val protectedRecycler: RecyclerView = binding.appCardContent.protectedRecycler
        // In a horizontal grid the span count is the number of rows. With 2 spans the apps fill
        // two rows and scroll sideways.
        protectedRecycler.layoutManager = GridLayoutManager(appContext, 2, RecyclerView.HORIZONTAL, false)
        applyProtectedLayout(protectedRecycler, 2)
        val protectedAdapter = ProtectedAppAdapter()
        // Both click handlers are ViewModel members, so taps are handled there, not in the
        // fragment.
        protectedAdapter.clickListener = viewModel.onAppItemActionClick
        protectedAdapter.cardClickListener = viewModel.onAppItemCardClick
        protectedRecycler.adapter = protectedAdapter
        // Each call adds one more decoration. Both recyclers get exactly one here, and calling it
        // again would stack offsets.
        addOffsetDecoration(protectedRecycler)

        val selectableRecycler: RecyclerView = binding.appCardContent.extensionRecycler
        selectableRecycler.layoutManager = GridLayoutManager(appContext, 2, RecyclerView.HORIZONTAL, false)
        applySelectableLayout(selectableRecycler, 2)
        val selectableAdapter = ExtensionAdapter()
        selectableAdapter.clickListener = viewModel.onAddAppClick
        selectableRecycler.adapter = selectableAdapter
        addOffsetDecoration(selectableRecycler)
        DebugLog.log(LogTag.HOME_FRAGMENT, "after init recycler")

        // add chip for every sort action available
        val chipGroup = binding.appCardContent.extensionChipGroup
        // Holds a single sort option, by name. Each entry becomes one inflated Chip that reports
        // checks to the ViewModel with its sort option.
        listOf(
            SortChip(
                label = StringResolver.resolve(viewModel.context, R.string.spylock_chip_text_sort_apps_by_name),
                tag = "name",
                listener = SortChipCheckedListener(viewModel, AppSortOption.SORT_APPS_BY_NAME)
            )
        ).forEach {
            // Inflating against chipGroup gives the chip the group's layout params. attachToRoot
            // false means it is added only once, by addView.
            val chip = layoutInflater.inflate(R.layout.chip_app_sort, chipGroup, false) as Chip
            chip.text = it.label
            chip.tag = it.tag
            chip.setOnCheckedChangeListener(it.listener)
            chipGroup.addView(chip)
        }

        // populate compound view texts
        binding.overlayText.text = StringResolver.resolve(appContext, R.string.spylock_home_overlay_text)

        binding.header.title.text = StringResolver.resolve(appContext, R.string.spylock_home_header)
        binding.header.switchOnText.text =  StringResolver.resolve(appContext, R.string.spylock_home_switch_on_text)
        binding.header.switchOffText.text =  StringResolver.resolve(appContext, R.string.spylock_home_switch_off_text)

        binding.appCardContent.headerText.text = StringResolver.resolve(appContext, R.string.spylock_card_app_header)
        binding.appCardContent.extensionArrowText.text = StringResolver.resolve(appContext, R.string.spylock_card_app_extension_arrow_text)
        binding.appCardContent.extensionSearchField.hint = StringResolver.resolve(appContext, R.string.spylock_card_app_extension_search_hint)

        binding.activateAndCloseCard.apply {
            findViewById<TextView>(R.id.activate_and_close_button)!!.text = StringResolver.resolve(appContext, R.string.spylock_card_activate_and_close_button_text)
        }

        binding.securityCardContent.header.text = StringResolver.resolve(appContext, R.string.spylock_card_security_settings_header)
        binding.securityCardContent.startonbootText.text = StringResolver.resolve(appContext, R.string.spylock_card_security_settings_startonboot_text)
        binding.securityCardContent.startonbootInfo.text = StringResolver.resolve(appContext, R.string.spylock_card_security_settings_startonboot_info)

        binding.securityCardContent.screenlockText.text = StringResolver.resolve(appContext, R.string.spylock_card_security_settings_screenlock_text)
        binding.securityCardContent.screenlockInfo.text = StringResolver.resolve(appContext, R.string.spylock_card_security_settings_screenlock_info)

        binding.viralityCardContent.headerText.text= StringResolver.resolve(appContext, R.string.spylock_card_demo_settings_header)
        binding.viralityCardContent.demoButton.text= StringResolver.resolve(appContext, R.string.spylock_card_demo_demo_button)
        binding.viralityCardContent.tutorialButton.text= StringResolver.resolve(appContext, R.string.spylock_card_demo_tutorial_button)
        binding.viralityCardContent.shareButton.text= StringResolver.resolve(appContext, R.string.spylock_card_demo_share_button)
        DebugLog.log(LogTag.HOME_FRAGMENT, "after populate")

        // observe share requests
        viewModel.isShareRequested.observe(viewLifecycleOwner, ObserverHandler(0, this))

        // observe requests to show the header menu
        viewModel.isMenuRequested.observe(viewLifecycleOwner, object: MenuCallback(), Observer<Any?> {
            // The value must be a non-null Boolean, because the cast throws otherwise. The same
            // holds for the other request observers below.
            override fun onChanged(value: Any?) {
                when((value as Boolean)) {
                    false -> {}
                    true -> {
                        // create a popup menu anchored in the header
                        val menu = PopupMenu(fragmentActivity, binding.header.menuButton)
                        // add click listener to the menu
                        menu.setOnMenuItemClickListener(HomeMenuClickListener(this))
                        // inflate this menu into the popup
                        menu.menuInflater.inflate(R.menu.home_menu, menu.menu)
                        // change text of menu items programmatically
                        menu.menu.apply {
                            val size = this.size()
                            (0 until size).map {
                                getItem(it)
                            }.forEach {
                                // Only two items get a new title. The unlimited item reads manage
                                // or go depending on isUnlimited, and the code item reads reset or
                                // set depending on whether a PIN exists.
                                it.title = StringResolver.resolve(appContext, when (it.itemId) {
                                    R.id.menu_unlimited -> {
                                        if (fragmentActivity.billingManager.readyUnlimitedManager.isUnlimited()) {
                                            R.string.spylock_menu_manage_unlimited
                                        } else {
                                            R.string.spylock_menu_go_unlimited
                                        }
                                    }
                                    R.id.menu_reset_code -> {
                                        when (PasscodeManager.Companion.hasUserPin(appContext)) {
                                            true -> R.string.spylock_menu_reset_code
                                            false -> R.string.spylock_menu_set_code
                                        }
                                    }
                                    else -> {
                                        // Skips to the next item, so items other than these two
                                        // keep the titles inflated from the menu resource.
                                        return@forEach
                                    }
                                })
                            }
                        }
                        // finally, show popup menu below the anchor
                        menu.show()
                        // reset the menu request back to false
                        viewModel.isMenuRequested.value = false
                    }
                }
            }
        })

        // add listeners to the search field
        binding.appCardContent.extensionSearchField.addTextChangedListener(searchWatcher)
        // Kind 1 of ObserverHandler clears the search field.
        viewModel.isClearSearchRequested.observe(viewLifecycleOwner, ObserverHandler(1, this))

        // track card expansion state and toggle actual visibility accordingly
        viewModel.isCardExpanded.observe(viewLifecycleOwner, ObserverHandler(2, this))

        // observe scroll requests and scroll after a short delay
        viewModel.isScrollToTopRequested.observe(viewLifecycleOwner, object: ScrollToTopCallback(), Observer<Any?> {
            override fun onChanged(value: Any?) {
                when((value as Boolean)) {
                    false -> {}
                    true -> {
                        // Handler() is bound to the current thread's looper, the main thread here.
                        // The scroll runs 500 ms later, but the flag is reset right away, so a
                        // second request can queue a second scroll.
                        Handler().postDelayed(ScrollToTopRunnable(this), 500)
                        viewModel.isScrollToTopRequested.value = false
                    }
                }
            }
        })

        // observe app adding state and scroll after a short delay
        viewModel.isAddingApp.observe(viewLifecycleOwner, object: ScrollToLastCallback(), Observer<Any?> {
            override fun onChanged(value: Any?) {
                when((value as Boolean)) {
                    false -> {}
                    true -> {
                        // The delay gives the list time to take in the newly added app before the
                        // runnable scrolls to its last item.
                        Handler().postDelayed(ScrollToLastItemRunnable(this), 500)
                        viewModel.isAddingApp.value = false
                    }
                }
            }
        })

        // close the app when requested
        viewModel.isCloseAppRequested.observe(viewLifecycleOwner, ObserverHandler(3, this))

        // show the requested dialogs
        viewModel.isCodeDialogRequested.observe(viewLifecycleOwner, object: CodeDialogCallback(), Observer<Any?> {
            override fun onChanged(value: Any?) {
                when((value as Boolean)) {
                    false -> {}
                    true -> {
                        // The non-toggle actions are used for plain dialog requests. The watcher
                        // observer below passes the Toggle variants instead.
                        showCodeNotSetDialog(
                            fragmentActivity,
                            ShowCodeDialogAction(
                                this
                            )
                        )
                        viewModel.isCodeDialogRequested.value = false
                    }
                }
            }
        })

        viewModel.isUsageStatsDialogRequested.observe(viewLifecycleOwner, object: UsageStatsDialogCallback(), Observer<Any?> {
            override fun onChanged(value: Any?) {
                when((value as Boolean)) {
                    false -> {}
                    true -> {
                        showUsageStatsDialog(
                            fragmentActivity,
                            RequestUsageStatsPermissionAction(
                                this
                            )
                        )
                        viewModel.isUsageStatsDialogRequested.value = false
                    }
                }
            }
        })

        viewModel.isOverlayDialogRequested.observe(viewLifecycleOwner, object: OverlayDialogCallback(), Observer<Any?> {
            override fun onChanged(value: Any?) {
                when((value as Boolean)) {
                    false -> {}
                    true -> {
                        showOverlayDialog(
                            fragmentActivity,
                            RequestOverlayPermissionAction(
                                this
                            )
                        )
                        viewModel.isOverlayDialogRequested.value = false
                    }
                }
            }
        })

        // start or stop the watcher service when the activation state changes
        viewModel.isWatcherActive.observe(viewLifecycleOwner, object: ToggleDialogCallback(), Observer<Any?> {
            // A true value starts WatcherService only when a user PIN exists, usage-stats access
            // is granted and overlay permission is granted, checked in that order. The first
            // missing one shows its dialog with a Toggle action instead. A false value stops the
            // service.
            override fun onChanged(value: Any?) {
                when((value as Boolean)) {
                    true -> {
                        when (PasscodeManager.Companion.hasUserPin(appContext)) {
                            true -> {
                                when (DialogHelper.hasUsageStatsPermission(appContext)) {
                                    true -> {
                                        when (DialogHelper.hasOverlayPermission(appContext)) {
                                            true -> {
                                                // Logs only when the service is not yet running.
                                                // When onResume writes true for a service that is
                                                // already running, nothing is logged, but
                                                // startService is still called.
                                                if(!DialogHelper.isServiceRunning(appContext, WatcherService::class.java)) {
                                                    Analytics.logEvent(
                                                        appContext,
                                                        Analytics.Event.home_watcher_switch, value
                                                    )
                                                }
                                                IntentStarter.startService(appContext, Intent(appContext, WatcherService::class.java))
                                            }
                                            false -> showOverlayDialog(
                                                fragmentActivity,
                                                RequestOverlayPermissionToggleAction(
                                                    this
                                                )
                                            )
                                        }
                                    }
                                    false -> showUsageStatsDialog(
                                        fragmentActivity,
                                        RequestUsageStatsPermissionToggleAction(
                                            this
                                        )
                                    )
                                }
                            }
                            false -> showCodeNotSetDialog(
                                fragmentActivity,
                                ShowCodeDialogToggleAction(
                                    this
                                )
                            )
                        }
                    }
                    else -> {
                        // Mirrors the start branch: the switch-off event is logged only if a
                        // service was actually running.
                        if(DialogHelper.isServiceRunning(appContext, WatcherService::class.java)) {
                            Analytics.logEvent(
                                appContext,
                                Analytics.Event.home_watcher_switch, value
                            )
                        }
                        appContext.stopService(Intent(appContext, WatcherService::class.java))
                    }
                }
                // Runs after every value, including when a dialog was shown instead of starting
                // the service.
                refreshRecycler()
            }
        })

        //track number and list of protected applications
        viewModel.appItemList.observe(viewLifecycleOwner, object: Observer<Any?> {
            override fun onChanged(value: Any?) {

                val appList = value as List<AppItem>?

                if(appList != null){
                    // apply writes the count asynchronously. An empty list stores 0 and an empty
                    // name list.
                    PreferenceStore.getPreferences(appContext).edit().putInt(PrefKey.ANALYTICS_N_APP_PROTECTED_KEY.name, appList.size).apply()
                    PreferenceStore.putStringList(
                        appContext,
                        PrefKey.ANALYTICS_LIST_APP_PROTECTED_KEY.name,
                        appList.map { item -> item.packageName }
                    )
                }
            }
        })

        DebugLog.log(LogTag.HOME_FRAGMENT, "after observers")

        // log the first run state
        if (OnboardingHelper.getRunState(appContext) == OnboardingHelper.RunState.FIRST_RUN) {
            Timber.d("First Run")
        }

        DebugLog.log(LogTag.HOME_FRAGMENT, "OUT onCreateView")
        // return final result of layout initialization
        return binding.root

    }

    /**
     * Removes the keyboard listener that onResume adds, so each resume adds exactly one.
     */
    override fun onPause() {
        // unregister listeners
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        when {
            // Records the current version code only when the version changed and the app is not in
            // demo mode. In demo mode the stored code stays old.
            OnboardingHelper.isVersionChanged(appContext) && AppModeResolver.companion.getMode(appContext) != AppModeResolver.AppMode.DEMO -> {
                PreferenceStore.getPreferences(appContext).edit().putInt(PrefKey.APP_VERSION_CODE_KEY.name, OnboardingHelper.VERSION_CODE).apply()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        DebugLog.log(LogTag.HOME_FRAGMENT, "IN onResume")

        super.onResume()

        // sync the activation state with the running service
        viewModel.apply {

            // Writing the real service state runs the isWatcherActive observer, which starts or
            // stops the service and refreshes the list.
            isWatcherActive.value = DialogHelper.isServiceRunning(context, WatcherService::class.java)
            when {
                // On return from onboarding with the service off, the watcher is turned on only
                // when all three prerequisites hold. The first one that fails hits an empty branch
                // and leaves it off.
                OnboardingHelper.isReturningFromOnboarding(context) && isWatcherActive.value == false -> {
                    when {
                        !PasscodeManager.Companion.hasUserPin(context) -> {
                        }
                        !DialogHelper.hasUsageStatsPermission(context) -> {
                        }
                        !DialogHelper.hasOverlayPermission(context) -> {
                        }
                        else -> {
                            // Setting true runs the observer's start path, so the service starts
                            // here without a dialog.
                            isWatcherActive.value = true
                        }
                    }
                }
            }

            refreshStartOnBootState()
            refreshScreenLockState()
            // Reloads the app limit on every resume.
            appLimit.value = billingManager.purchaseFlowManager.getMaxAllowedApps()
        }

        // listen to layout events
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Requests SKU info with an empty callback, so nothing here waits for the result.
        fragmentActivity.billingManager.loadSkuInfo {}
        // Redraws the protected list even if the observer above already did.
        refreshRecycler()

        // Returning from onboarding fades the overlay out after a 2000 delay and logs that the
        // home screen was reached. FINISHED_ONBOARDING is set only outside demo mode.
        if (OnboardingHelper.isReturningFromOnboarding(appContext)) {
            if (AppModeResolver.companion.getMode(appContext) != AppModeResolver.AppMode.DEMO) {
                PreferenceStore.getPreferences(appContext).edit().putBoolean(PrefKey.FINISHED_ONBOARDING.name, true).apply()
            }
            // animate the overlay away
            ViewAnimator.fadeOut(
                binding.overlayScreen,
                delay = 2000
            )
            Analytics.logEvent(
                appContext,
                Analytics.Event.reached_home_fragment
            )
        }

        DebugLog.log(LogTag.HOME_FRAGMENT, "OUT onResume")

    }

    /**
     * The kind picks the behaviour: 0 opens the share chooser, 1 clears the search, 2 expands or
     * collapses the card, 3 finishes the task. Any other kind is ignored.
     */
    private class ObserverHandler(
        val kind: Int,
        val host: HomeFragment
        ): Observer<Any?> {

        /**
         * One class serves four observers, and kind picks the branch. Kinds 0 and 1 reset their
         * flag after acting. Kinds 2 and 3 leave the value as it is.
         */
        override fun onChanged(value: Any?) {
            when(kind) {
                0 -> {
                    if (value as Boolean) {
                        val activity: Activity = host.fragmentActivity
                        val shareText = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, StringResolver.resolve(activity.applicationContext, R.string.spylock_share_subject))
                            putExtra(Intent.EXTRA_TEXT, StringResolver.resolve(activity.applicationContext, R.string.spylock_share_body))
                        }
                        // start sharing configuration, depending on available API
                        val sharingIntent: Intent
                        // From API 22 the chooser takes an IntentSender. The system fires it when
                        // the user picks a target, which sends a broadcast to
                        // SharingBroadcastReceiver. Older versions get a plain chooser.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                            val broadcastIntent =
                                Intent(activity, SharingBroadcastReceiver::class.java)
                            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent
                            // across shares and updates its extras.
                            val actionIntent = PendingIntent.getBroadcast(activity, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                            sharingIntent = Intent.createChooser(
                                shareText,
                                null,
                                actionIntent.intentSender
                            )
                        } else sharingIntent =
                            Intent.createChooser(
                                shareText,
                                null
                            )
                        // finally, start the chooser
                        activity.startActivity(sharingIntent)
                        host.viewModel.isShareRequested.value = false
                    }
                }
                1 -> {
                    if (value as Boolean) {
                        Analytics.logEvent(
                            host.appContext,
                            Analytics.Event.home_clear_app_card_extension_search_field
                        )
                        // Clearing the text runs searchWatcher, which sets the query to "%%" and
                        // hides the clear button.
                        host.binding.appCardContent.extensionSearchField.text.clear()
                        host.viewModel.isClearSearchRequested.value = false
                    }
                }
                2 -> {
                    when(value as Boolean) {
                        true -> {
                            // first open the card we want to expand
                            host.binding.appCardContent.extension.visibility = View.VISIBLE

                        }
                        else -> {
                            // Hides the keyboard before the extension area goes away. Clearing the
                            // field then resets the query through searchWatcher.
                            DialogHelper.hideKeyboard(host.appContext, host.view)
                            host.binding.appCardContent.extension.visibility = View.GONE
                            // clear the search text
                            host.binding.appCardContent.extensionSearchField.text.clear()
                        }
                    }
                }

                3 -> {
                    if (value as Boolean) {
                        host.fragmentActivity.finishAndRemoveTask()
                    }
                }
            }
        }

    }

    /**
     * Redraws only the protected-app grid. The selectable grid is not notified here.
     */
    private fun refreshRecycler() {
        val protectedRecycler: RecyclerView = binding.appCardContent.protectedRecycler
        protectedRecycler.adapter?.notifyDataSetChanged()
    }

    /**
     * Uses the app_offset dimension for the spacing around each item.
     */
    private fun addOffsetDecoration(recycler: RecyclerView) {
        recycler.addItemDecoration(
            AppOffsetDecoration(
                appContext, R.dimen.app_offset
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The observers below hand themselves to the home actions, which reach the fragment through it. */
    open inner class Callback { @JvmField val fragment: HomeFragment = this@HomeFragment }
    /**
     * Each subclass adds nothing to Callback. It only gives the matching anonymous observer its
     * own type, which the action classes receive.
     */
    open inner class MenuCallback : Callback()
    open inner class ScrollToTopCallback : Callback()
    open inner class ScrollToLastCallback : Callback()
    open inner class CodeDialogCallback : Callback()
    open inner class UsageStatsDialogCallback : Callback()
    open inner class OverlayDialogCallback : Callback()
    open inner class ToggleDialogCallback : Callback()

    companion object {
        /**
         * Static accessors for the private lateinit fields, used by code outside the fragment.
         * Calling them before onCreateView throws UninitializedPropertyAccessException.
         */
        @JvmStatic fun getBinding(fragment: HomeFragment) = fragment.binding
        @JvmStatic fun getViewModel(fragment: HomeFragment) = fragment.viewModel
        @JvmStatic fun getActivity(fragment: HomeFragment) = fragment.fragmentActivity
        @JvmStatic fun getAppContext(fragment: HomeFragment) = fragment.appContext
    }

}

// The fragment names the included cards and their views by their layout ids.
val FragmentHomeBinding.appCardContent: IncludeCardAppManagementBinding get() = includeCardAppManagement
/**
 * Returns the root View of the included header, so the View extensions below can look up its
 * children.
 */
val FragmentHomeBinding.header: View get() = includeHeader.root
val FragmentHomeBinding.securityCardContent: View get() = includeCardSecuritySettings.root
val FragmentHomeBinding.viralityCardContent: View get() = includeCardVirality.root
/**
 * Each access runs a fresh findViewById in the view's subtree. The !! throws if the id is missing.
 */
val View.title: TextView get() = findViewById<TextView>(R.id.title)!!
val View.switchOnText: TextView get() = findViewById<TextView>(R.id.switch_on_text)!!
val View.switchOffText: TextView get() = findViewById<TextView>(R.id.switch_off_text)!!
val View.menuButton: View get() = findViewById<View>(R.id.menu_area)!!
/**
 * On a View, header means the TextView with id header, as on the security card. On the binding,
 * header means the included header's root, as used with title and menuButton.
 */
val View.header: TextView get() = findViewById<TextView>(R.id.header)!!
val View.startonbootText: TextView get() = findViewById<TextView>(R.id.startonboot_text)!!
val View.startonbootInfo: TextView get() = findViewById<TextView>(R.id.startonboot_info)!!
val View.screenlockText: TextView get() = findViewById<TextView>(R.id.screenlock_text)!!
val View.screenlockInfo: TextView get() = findViewById<TextView>(R.id.screenlock_info)!!
/**
 * Used on both the app card and the virality card, so each of those layouts must contain
 * header_text.
 */
val View.headerText: TextView get() = findViewById<TextView>(R.id.header_text)!!
val View.demoButton: TextView get() = findViewById<TextView>(R.id.demo_button)!!
val View.tutorialButton: TextView get() = findViewById<TextView>(R.id.tutorial_button)!!
val View.shareButton: TextView get() = findViewById<TextView>(R.id.share_button)!!
