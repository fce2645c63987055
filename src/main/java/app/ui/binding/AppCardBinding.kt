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
class AppCardBinding private constructor(bindingComponent: DataBindingComponent?, rootView: View, bindings: Array<Any?>) : ChipFilterBinding(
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

    val rootView: ConstraintLayout

    var dismissListener: DismissClickListener? = null

    // Bits 0x01..0x20 mark the observed LiveData fields 0..5, 0x40 the view model, 0x80 a full rebind.
    var pendingFlags: Long = -1L

    var searchListener: SearchClickListener? = null

    var toggleListener: ToggleClickListener? = null

    /**
     * Clearing the tags hides the binding tags the views carried from the layout. The root is then
     * re-tagged with this binding.
     */
    init {
        this.titleText.tag = null
        this.searchIcon.tag = null
        this.resultsPanel.tag = null
        this.chipPanel.tag = null
        this.emptyText.tag = null
        this.listRecycler.tag = null
        this.searchPanel.tag = null
        val viewArr = bindings[0] as ConstraintLayout
        this.rootView = viewArr
        this.rootView.tag = null
        this.footerPanel.tag = null
        this.detailRecycler.tag = null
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
        val viewModel: HomeViewModel? = this.viewModel
        var searchListenerClass: SearchClickListener? = null
        var dismissListenerClass: DismissClickListener? = null
        var toggleListenerClass: ToggleClickListener? = null
        var titleText: String? = null
        var searchIcon: Drawable? = null
        var chipList: List<AppItem>? = null
        var visibility = 0
        var visibility1 = 0
        var detailList: List<AppItem>? = null
        // 255 covers all eight bits. With none set there is nothing to read from the view model.
        if (flags and 255L != 0L) {
            // 192 is the view-model bit or the full-rebind bit. The listeners are created once and
            // reused, and only their view model is swapped. With a null view model they stay null,
            // which clears the click handlers below.
            if (flags and 192L != 0L && viewModel != null) {
                var searchListenerClass1: SearchClickListener? = this.searchListener
                if (searchListenerClass1 == null) {
                    searchListenerClass1 = SearchClickListener()
                    searchListener = searchListenerClass1
                }
                searchListenerClass1.viewModel = viewModel
                searchListenerClass = searchListenerClass1
                var dismissListener1: DismissClickListener? = this.dismissListener
                if (dismissListener1 == null) {
                    dismissListener1 = DismissClickListener()
                    dismissListener = dismissListener1
                }
                dismissListener1.viewModel = viewModel
                dismissListenerClass = dismissListener1
                var toggleListener1: ToggleClickListener? = this.toggleListener
                if (toggleListener1 == null) {
                    toggleListener1 = ToggleClickListener()
                    toggleListener = toggleListener1
                }
                toggleListener1.viewModel = viewModel
                toggleListenerClass = toggleListener1
            }
            // Each mask is 192 plus that field's own bit. For example, 193 is 0x80 | 0x40 | 0x01,
            // so the title is read again on a full rebind, a new view model, or a title change.
            if (flags and 193L != 0L) {
                val titleTextData: LiveData<String>? = viewModel?.appCountText
                // Moves the observer to the current LiveData. A change to it then reaches
                // onFieldChange with local id 0.
                updateLiveDataRegistration(0, titleTextData)
                titleText = titleTextData?.value
            }
            if (flags and 194L != 0L) {
                val searchIconData: LiveData<Drawable?>? = viewModel?.cardIcon
                updateLiveDataRegistration(1, searchIconData)
                searchIcon = searchIconData?.value
            }
            if (flags and 196L != 0L) {
                val chipListData: LiveData<List<AppItem>>? = viewModel?.filteredApps
                updateLiveDataRegistration(2, chipListData)
                chipList = chipListData?.value
            }
            if (flags and 200L != 0L) {
                val visibilityData: LiveData<Int>? = viewModel?.emptyStateVisibility
                updateLiveDataRegistration(3, visibilityData)
                // safeUnbox turns a null Int into 0, which is View.VISIBLE. A missing or unset
                // value therefore shows the empty text.
                visibility = ViewDataBinding.safeUnbox(visibilityData?.value)
            }
            if (flags and 208L != 0L) {
                val visibilityData1: LiveData<Int>? = viewModel?.permissionBannerVisibility
                updateLiveDataRegistration(4, visibilityData1)
                visibility1 = ViewDataBinding.safeUnbox(visibilityData1?.value)
            }
            if (flags and 224L != 0L) {
                val detailListData: LiveData<List<AppItem>>? = viewModel?.displayedAppList
                updateLiveDataRegistration(5, detailListData)
                detailList = detailListData?.value
            }
        }
        if (flags and 193L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleText)
        }
        if (flags and 194L != 0L) {
            this.searchIcon.setImageDrawable(searchIcon)
        }
        if (flags and 192L != 0L) {
            this.resultsPanel.setOnClickListener(dismissListenerClass)
            this.chipPanel.setOnClickListener(searchListenerClass)
            this.searchPanel.setOnClickListener(toggleListenerClass)
        }
        if (flags and 200L != 0L) {
            this.emptyText.setVisibility(visibility)
        }
        if (flags and 196L != 0L) {
            val vwr: RecyclerView = this.listRecycler
            // A null list leaves the adapter's previous items in place. The RecyclerView must
            // already hold an ExtensionAdapter, or the cast throws.
            if (chipList != null) {
                (vwr.adapter as ExtensionAdapter).setItems(chipList)
            }
        }
        if (flags and 208L != 0L) {
            this.footerPanel.setVisibility(visibility1)
        }
        if (flags and 224L != 0L) {
            val vwr: RecyclerView = this.detailRecycler
            // Same rule as the chip list, but the adapter here must be a
            // ProtectedAppAdapter.
            if (detailList != null) {
                (vwr.adapter as ProtectedAppAdapter).setItems(detailList)
            }
        }
    }

    /**
     * Sets bit 0x40 so the next pass re-reads every LiveData from the new view model and re-points
     * the listeners.
     */
    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            pendingFlags = pendingFlags or 64L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration. It picks which dirty
     * bit to set. Unknown ids return false, so no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                obj as LiveData<*>?
                return this.onChangeTitleText(fieldId)
            }
            1 -> {
                obj as LiveData<*>?
                return this.onChangeIconDrawable(fieldId)
            }
            2 -> {
                obj as LiveData<*>?
                return this.onChangeAppList(fieldId)
            }
            3 -> {
                obj as LiveData<*>?
                return this.onChangeVisibility(fieldId)
            }
            4 -> {
                obj as LiveData<*>?
                return this.onChangeVisibilityTwo(fieldId)
            }
            5 -> {
                obj as LiveData<*>?
                return this.onChangeChipList(fieldId)
            }
            else -> return false
        }
    }

    /**
     * Only fieldId 0, meaning the whole value changed, marks the field dirty. Returning true asks
     * for a rebind.
     */
    fun onChangeIconDrawable(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 2L
                return true
            }
        } else {
            return false
        }
    }

    fun onChangeChipList(fieldId: Int): Boolean {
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
            return if (this.pendingFlags != 0L) true else false
        }
    }

    fun onChangeTitleText(fieldId: Int): Boolean {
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
        this.requestRebind()
    }

    fun onChangeAppList(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 4L
                return true
            }
        } else {
            return false
        }
    }

    fun onChangeVisibility(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags = pendingFlags or 8L
                return true
            }
        } else {
            return false
        }
    }

    fun onChangeVisibilityTwo(fieldId: Int): Boolean {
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
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
            home.isCardExpanded.value = false
            Analytics.logEvent(home.context, Analytics.Event.home_close_app_card_extension)
        }
    }

    class SearchClickListener : View.OnClickListener {
        var viewModel: HomeViewModel? = null

        override fun onClick(view: View) {
            val home: HomeViewModel = this.viewModel!!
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
            if (current == true) {
                Analytics.logEvent(home.context, Analytics.Event.home_app_card_corner_icon_close)
                newExpanded = false
            } else if (current == false) {
                Analytics.logEvent(home.context, Analytics.Event.home_app_card_corner_icon_open)
                newExpanded = true
            } else {
                newExpanded = false
            }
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
