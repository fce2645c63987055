/*
 * Keeps the app card views in step with a HomeViewModel. The view model exposes six LiveData
 * values, each registered in its own observer slot from 0 to 5. A change calls onFieldChange,
 * which sets that slot's dirty bit; setViewModel sets 0x40 and invalidateAll sets 0x80.
 * executeBindings takes the bits under the lock, reads only the LiveData whose masks match, and
 * pushes the text, icon, visibilities and adapter item lists into the views. Three listener
 * classes, created once and repointed at the current model, turn clicks on the header, the
 * clear-search field and the onboarding container into view-model state changes and analytics
 * events.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.database.AppItem
import app.database.ExtensionAdapter
import app.database.ProtectedAppAdapter
import app.home.coroutines.HomeViewModel
import com.google.android.material.chip.ChipGroup
import com.zalmenix.android.spylock.R

/**
 * Binds the app card layout. The constructor arguments are view slots by index, so each index must
 * match the slot the view gets from the layout tags or from viewIdMap.
 */
class IncludeCardAppManagementBindingImpl private constructor(bindingComponent: DataBindingComponent?, rootView: View, bindings: Array<Any?>) : IncludeCardAppManagementBinding(
        bindingComponent,
        rootView,
        6,
        (bindings[3] as TextView),
        (bindings[2] as ImageView),
        (bindings[16] as ConstraintLayout),
        (bindings[7] as ConstraintLayout),
        (bindings[19] as ImageView),
        (bindings[20] as TextView),
        (bindings[22] as ChipGroup),
        (bindings[21] as HorizontalScrollView),
        (bindings[6] as ConstraintLayout),
        (bindings[17] as ImageView),
        (bindings[9] as TextView),
        (bindings[8] as RecyclerView),
        (bindings[18] as EditText),
        (bindings[1] as ConstraintLayout),
        (bindings[10] as TextView),
        (bindings[14] as ImageView),
        (bindings[15] as TextView),
        (bindings[5] as ConstraintLayout),
        (bindings[13] as Guideline),
        (bindings[11] as ImageView),
        (bindings[12] as TextView),
        (bindings[4] as RecyclerView)
) {
    /**
     * Maps 23 view slots. Slots 10 to 22 come from viewIdMap and the rest from the layout's
     * binding tags, with slot 0 as the root.
     */
    constructor(bindingComponent: DataBindingComponent?, rootView: View) : this(
            bindingComponent,
            rootView,
            ViewDataBinding.mapBindings(bindingComponent, rootView, 23, null, viewIdMap)
    )

    /**
     * Holds slot 0 cast to ConstraintLayout. It is assigned in init, so it is unset while the
     * superclass constructor runs.
     */
    val rootView: ConstraintLayout

    /**
     * A cached listener, created on the first pass that has a view model and reused so that
     * rebinding allocates nothing.
     */
    var dismissListener: DismissClickListener? = null

    // Bits 0x01..0x20 mark the observed LiveData fields 0..5, 0x40 the view model, 0x80 a full rebind.
    var pendingFlags: Long = -1L

    /**
     * Keeps the last view model it was given, even after a pass with a null model detaches it.
     */
    var clearSearchListener: ClearSearchClickListener? = null

    /**
     * Attached to headerArea; null until a pass with a view model.
     */
    var toggleListener: ToggleClickListener? = null

    /**
     * Clearing the tags hides the binding tags the views carried from the layout. The root is then
     * re-tagged with this binding.
     */
    init {
        this.appCount.tag = null
        this.cornerActionIcon.tag = null
        this.protectedOnboardingContainer.tag = null
        this.extensionClearSearchField.tag = null
        this.extensionEmptyText.tag = null
        this.extensionRecycler.tag = null
        this.headerArea.tag = null
        // Throws ClassCastException if the layout's root isn't a ConstraintLayout.
        this.rootView = bindings[0] as ConstraintLayout
        this.rootView.tag = null
        this.extensionArrow.tag = null
        this.protectedRecycler.tag = null
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Replaces the initial -1 with only the full-rebind bit (128), so the first
        // executeBindings refreshes everything once.
        this.invalidateAll()
    }

    /**
     * Reads and clears the dirty bits under the lock. A change that arrives while views are
     * updating sets its bit again and schedules another pass. For example, flags 0x44 rebinds only
     * the listeners and the app list.
     */
    public override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val current: Long = this.pendingFlags
            this.pendingFlags = 0L
            current
        }
        // Read once, so all LiveData reads and listeners in this pass use the same model even if
        // setViewModel runs meanwhile.
        val viewModel: HomeViewModel? = this.viewModel
        var clearSearchListenerValue: ClearSearchClickListener? = null
        var dismissListenerValue: DismissClickListener? = null
        var toggleListenerValue: ToggleClickListener? = null
        var appCountText: String? = null
        var cardIcon: Drawable? = null
        var filteredApps: List<AppItem>? = null
        // 0 is View.VISIBLE. A visibility whose mask is not dirty keeps this default but is never
        // applied, because its setter below checks the same mask.
        var emptyStateVisibility = 0
        var permissionBannerVisibility = 0
        var displayedApps: List<AppItem>? = null
        // 255 covers all eight bits. With none set there is nothing to read from the view model.
        if (flags and 255L != 0L) {
            // 192 is the view-model bit or the full-rebind bit. The listeners are created once and
            // reused, and only their view model is swapped. With a null view model they stay null,
            // which clears the click handlers below.
            if (flags and 192L != 0L && viewModel != null) {
                var clearSearchListenerInstance: ClearSearchClickListener? = this.clearSearchListener
                if (clearSearchListenerInstance == null) {
                    clearSearchListenerInstance = ClearSearchClickListener()
                    // Stored back in the field so that later passes reuse this instance.
                    clearSearchListener = clearSearchListenerInstance
                }
                // Repointed on every such pass, so a replaced view model takes effect without
                // creating a new object.
                clearSearchListenerInstance.viewModel = viewModel
                clearSearchListenerValue = clearSearchListenerInstance
                var dismissListenerInstance: DismissClickListener? = this.dismissListener
                if (dismissListenerInstance == null) {
                    dismissListenerInstance = DismissClickListener()
                    dismissListener = dismissListenerInstance
                }
                dismissListenerInstance.viewModel = viewModel
                dismissListenerValue = dismissListenerInstance
                var toggleListenerInstance: ToggleClickListener? = this.toggleListener
                if (toggleListenerInstance == null) {
                    toggleListenerInstance = ToggleClickListener()
                    toggleListener = toggleListenerInstance
                }
                toggleListenerInstance.viewModel = viewModel
                toggleListenerValue = toggleListenerInstance
            }
            // Each mask is 192 plus that field's own bit. For example, 193 is 0x80 | 0x40 | 0x01,
            // so the app count text is read again on a full rebind, a new view model, or its change.
            if (flags and 193L != 0L) {
                // With a null view model this is null, so the observer registration is dropped and
                // the text becomes null.
                val appCountTextData: LiveData<String>? = viewModel?.appCountText
                // Moves the observer to the current LiveData. A change to it then reaches
                // onFieldChange with local id 0.
                updateLiveDataRegistration(0, appCountTextData)
                // Takes the LiveData's current value at this moment, which is null if nothing has
                // been set yet.
                appCountText = appCountTextData?.value
            }
            // 194 is 0x80 | 0x40 | 0x02, so the card icon is re-read on a full rebind, a new view
            // model, or its own change.
            if (flags and 194L != 0L) {
                val cardIconData: LiveData<Drawable?>? = viewModel?.cardIcon
                updateLiveDataRegistration(1, cardIconData)
                cardIcon = cardIconData?.value
            }
            // 196 adds bit 0x04, the filtered app list in slot 2.
            if (flags and 196L != 0L) {
                val filteredAppsData: LiveData<List<AppItem>>? = viewModel?.filteredApps
                updateLiveDataRegistration(2, filteredAppsData)
                filteredApps = filteredAppsData?.value
            }
            // 200 adds bit 0x08, the empty-state visibility in slot 3.
            if (flags and 200L != 0L) {
                val emptyStateVisibilityData: LiveData<Int>? = viewModel?.emptyStateVisibility
                updateLiveDataRegistration(3, emptyStateVisibilityData)
                // safeUnbox turns a null Int into 0, which is View.VISIBLE. A missing or unset
                // value therefore shows the empty text.
                emptyStateVisibility = ViewDataBinding.safeUnbox(emptyStateVisibilityData?.value)
            }
            // 208 adds bit 0x10, the permission-banner visibility in slot 4, which drives
            // extensionArrow below.
            if (flags and 208L != 0L) {
                val permissionBannerVisibilityData: LiveData<Int>? = viewModel?.permissionBannerVisibility
                updateLiveDataRegistration(4, permissionBannerVisibilityData)
                permissionBannerVisibility = ViewDataBinding.safeUnbox(permissionBannerVisibilityData?.value)
            }
            // 224 adds bit 0x20, the displayed app list in slot 5.
            if (flags and 224L != 0L) {
                val displayedAppsData: LiveData<List<AppItem>>? = viewModel?.displayedAppList
                updateLiveDataRegistration(5, displayedAppsData)
                displayedApps = displayedAppsData?.value
            }
        }
        // Applied outside the read block with the same mask, so a null view model clears the text.
        // TextViewBindingAdapter skips the set when the text is unchanged.
        if (flags and 193L != 0L) {
            TextViewBindingAdapter.setText(this.appCount, appCountText)
        }
        if (flags and 194L != 0L) {
            // A null drawable, from an unset LiveData or a missing view model, removes the image.
            this.cornerActionIcon.setImageDrawable(cardIcon)
        }
        if (flags and 192L != 0L) {
            // For example, after setViewModel(null) the flags hold 0x40 and the listener locals
            // stay null, so all three views lose their click handlers.
            this.protectedOnboardingContainer.setOnClickListener(dismissListenerValue)
            this.extensionClearSearchField.setOnClickListener(clearSearchListenerValue)
            this.headerArea.setOnClickListener(toggleListenerValue)
        }
        if (flags and 200L != 0L) {
            // For example, flags of 0x08 from an empty-state change re-read only that LiveData and
            // set only this visibility.
            this.extensionEmptyText.setVisibility(emptyStateVisibility)
        }
        if (flags and 196L != 0L) {
            // Both recycler updates cast the adapter, so it must be in place before the first pass
            // that carries a non-null list.
            val recycler: RecyclerView = this.extensionRecycler
            // A null list leaves the adapter's previous items in place. The RecyclerView must
            // already hold an ExtensionAdapter, or the cast throws.
            if (filteredApps != null) {
                (recycler.adapter as ExtensionAdapter).setItems(filteredApps)
            }
        }
        if (flags and 208L != 0L) {
            // The permission-banner value sets extensionArrow's visibility, and a null value shows
            // it.
            this.extensionArrow.setVisibility(permissionBannerVisibility)
        }
        if (flags and 224L != 0L) {
            val recycler: RecyclerView = this.protectedRecycler
            // Same rule as the filtered list, but the adapter here must be a
            // ProtectedAppAdapter.
            if (displayedApps != null) {
                (recycler.adapter as ProtectedAppAdapter).setItems(displayedApps)
            }
        }
    }

    /**
     * Sets bit 0x40 so the next pass re-reads every LiveData from the new view model and re-points
     * the listeners.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        // Stored before the flag is raised, so the pass scheduled below sees the new model.
        this.viewModel = viewModel
        synchronized(this) {
            // ORed in so that bits already pending for LiveData changes or a full rebind are kept.
            pendingFlags = pendingFlags or 64L
        }
        // Notifies this binding's property-change observers before the pass is scheduled.
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration. It picks which dirty
     * bit to set. Unknown ids return false, so no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // For example, when the displayed app list LiveData emits, the base class calls this with
        // id 5 and fieldId 0. Bit 0x20 is set, and true triggers a rebind that refreshes only
        // protectedRecycler.
        when (localFieldId) {
            0 -> {
                // The cast only checks the type; the object itself is not used, and a non-LiveData
                // argument throws ClassCastException.
                obj as LiveData<*>?
                return this.onChangeAppCountText(fieldId)
            }
            1 -> {
                obj as LiveData<*>?
                return this.onChangeCardIcon(fieldId)
            }
            2 -> {
                obj as LiveData<*>?
                return this.onChangeFilteredApps(fieldId)
            }
            3 -> {
                obj as LiveData<*>?
                return this.onChangeEmptyStateVisibility(fieldId)
            }
            4 -> {
                obj as LiveData<*>?
                return this.onChangePermissionBannerVisibility(fieldId)
            }
            5 -> {
                obj as LiveData<*>?
                return this.onChangeDisplayedAppList(fieldId)
            }
            else -> return false
        }
    }

    /**
     * Only fieldId 0, meaning the whole value changed, marks the field dirty. Returning true asks
     * for a rebind.
     */
    fun onChangeCardIcon(fieldId: Int): Boolean {
        // Slot 1 is the card icon: bit 0x02, picked up by mask 194. Any other fieldId leaves the
        // flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 2L
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Slot 5 is the displayed app list: bit 0x20, picked up by mask 224.
     */
    fun onChangeDisplayedAppList(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 32L
                return true
            }
        } else {
            return false
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, and after any change
            // until the next one.
            return if (this.pendingFlags != 0L) true else false
        }
    }

    /**
     * Slot 0 is the app count text: bit 0x01, picked up by mask 193.
     */
    fun onChangeAppCountText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 1L
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Overwrites rather than ORs, because the full-rebind bit already implies every field.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 128L
        }
        // Only schedules executeBindings; the views are updated on that later pass.
        this.requestRebind()
    }

    /**
     * Slot 2 is the filtered list: bit 0x04, picked up by mask 196.
     */
    fun onChangeFilteredApps(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 4L
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Slot 3: bit 0x08, mask 200.
     */
    fun onChangeEmptyStateVisibility(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 8L
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Slot 4: bit 0x10, mask 208.
     */
    fun onChangePermissionBannerVisibility(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 16L
                return true
            }
        } else {
            return false
        }
    }

    /**
     * The click listeners hold the view model that executeBindings sets. The !! fails if a click
     * lands before a view model is bound.
     */
    class DismissClickListener : View.OnClickListener {
        /**
         * Set by executeBindings. It keeps the last model even after the listener is detached.
         */
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            // Collapses the card first, then logs the event with the view model's context.
            home.isCardExpanded.value = false
            Analytics.logEvent(home.context, Analytics.Event.home_close_app_card_extension)
        }
    }

    class ClearSearchClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            // Only raises the request; nothing in this listener sets it back to false.
            home.isClearSearchRequested.value = true
        }
    }

    class ToggleClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        /**
         * The onboarding is marked shown before the toggle. A null current state collapses the
         * card without logging an analytics event. For example, true becomes false and logs the
         * close event.
         */
        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            home.markOnboardingShown()
            val expanded = home.isCardExpanded
            val current: Boolean? = expanded.value
            val newExpanded: Boolean
            // Only an explicit true or false logs an event, and both of those branches flip the
            // state.
            if (current == true) {
                Analytics.logEvent(home.context, Analytics.Event.home_app_card_corner_icon_close)
                newExpanded = false
            } else if (current == false) {
                Analytics.logEvent(home.context, Analytics.Event.home_app_card_corner_icon_open)
                newExpanded = true
            } else {
                newExpanded = false
            }
            // Written once after the branch, so the LiveData sees a single update per click.
            expanded.value = newExpanded
        }
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        /**
         * The values are binding slot indices, not view ids. They must match the casts in the
         * primary constructor.
         */
        init {
            viewIdMap.put(R.id.header_text, 10)
            viewIdMap.put(R.id.protected_onboarding_top_icon, 11)
            viewIdMap.put(R.id.protected_onboarding_top_text, 12)
            viewIdMap.put(R.id.protected_onboarding_guideline, 13)
            viewIdMap.put(R.id.protected_onboarding_bottom_icon, 14)
            viewIdMap.put(R.id.protected_onboarding_bottom_text, 15)
            viewIdMap.put(R.id.extension, 16)
            viewIdMap.put(R.id.extension_clear_search_icon, 17)
            viewIdMap.put(R.id.extension_search_field, 18)
            viewIdMap.put(R.id.extension_arrow_icon, 19)
            viewIdMap.put(R.id.extension_arrow_text, 20)
            viewIdMap.put(R.id.extension_chip_scroll, 21)
            viewIdMap.put(R.id.extension_chip_group, 22)
        }
    }
}
