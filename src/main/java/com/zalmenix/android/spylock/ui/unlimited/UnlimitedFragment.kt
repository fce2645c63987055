/*
 * Builds the unlimited-access screen: a feature table priced from in-app SKUs, a panel that either
 * offers monthly and yearly subscriptions or manages an existing one, and the flow that starts a
 * subscription purchase. Every piece of state comes from the hosting MainActivity's
 * billingManager, so onCreateView must run before anything else to set fragmentActivity,
 * fragmentContext and binding. updateViews is the one render path. It runs on creation, on resume,
 * after loadSkuInfo, whenever the IS_UNLIMITED_KEY preference changes, and from its own one-shot
 * async callbacks once SKU details arrive. purchase stores a per-SKU handler on the subscription
 * manager and then launches the billing flow, and its listener refreshes the unlimited state and
 * shows a success dialog.
 */
package com.zalmenix.android.spylock.ui.unlimited

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.zalmenix.android.spylock.MainActivity
import com.zalmenix.android.spylock.R
import app.analytics.Analytics
import app.analytics.StringResolver
import app.billing.BillingDialogs
import app.billing.ContextStringResolver
import app.billing.SubscriptionSuccessClickListener
import app.billing.ProtectLevel
import app.billing.PurchaseListener
import app.billing.PurchaseUpdateHandler
import app.billing.SubscriptionSku
import app.billing.SubscriptionType
import app.ui.binding.FragmentUnlimitedBinding
import app.prefs.PrefKey
import app.util.DialogHelper
import app.util.PreferenceStore
import java.time.Period
import timber.log.Timber

class UnlimitedFragment : Fragment() {

    /**
     * Set in onCreateView. Every billing lookup in this class goes through this activity's
     * billingManager, so nothing here may run before the view is created.
     */
    lateinit var fragmentActivity: MainActivity
    /**
     * Holds the activity's application context. It is used for resources, preference registration
     * and the table cells built in code.
     */
    private lateinit var fragmentContext: Context
    private lateinit var binding: FragmentUnlimitedBinding

    /**
     * Re-renders only when the changed key matches IS_UNLIMITED_KEY by name. A null key never
     * matches, so it causes no render.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key: String? ->
        if (PrefKey.IS_UNLIMITED_KEY.name == key) {
            updateViews()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast fails if the fragment is hosted by any activity other than MainActivity.
        fragmentActivity = requireActivity() as MainActivity
        fragmentContext = fragmentActivity.applicationContext
        Analytics.trackScreen(fragmentActivity, Analytics.Screen.AboutFragment)

        binding = FragmentUnlimitedBinding.inflate(inflater, container, false)
        // Hands the fragment to the binding so layout expressions can call its public members,
        // such as purchase.
        binding.setThis(this)
        binding.lifecycleOwner = this

        // Registered here and removed in onDestroyView, so preference changes only re-render while
        // this fragment's view exists.
        PreferenceStore.getPreferences(fragmentContext).registerOnSharedPreferenceChangeListener(preferenceListener)
        // Renders the initial loading state at once. This may also start the async SKU detail
        // loads that later call updateViews again.
        updateViews()

        return binding.root
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView so the listener cannot call updateViews against the
        // binding of a view that is being torn down.
        PreferenceStore.getPreferences(fragmentContext).unregisterOnSharedPreferenceChangeListener(preferenceListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Renders immediately with whatever details are cached, then renders again once
        // loadSkuInfo reports completion.
        updateViews()
        fragmentActivity.billingManager.loadSkuInfo {
            updateViews()
        }
    }

    /**
     * Adds one table row of three cells: feature name, availability and price. The row weight of
     * 100 is split 50/25/25, so the name takes half the width and the other two cells a quarter
     * each.
     */
    private fun addRow(name: String, implemented: Boolean, price: String) {
        val row = TableRow(fragmentContext)
        row.layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT,
            100f
        )

        val nameCell = createTextCell(
            text = name,
            weight = 50f,
            gravity = Gravity.START
        )
        row.addView(nameCell)

        // This background is applied only to the availability column, in both the check-icon and
        // the text variant.
        val card = ContextCompat.getColor(fragmentContext, R.color.unlimited_table_background_color)

        val implementedCell = if (implemented) {
            val imageView = ImageView(fragmentContext)
            imageView.id = View.generateViewId()
            val size = fragmentContext.resources.getDimension(R.dimen.unlimited_table_icon_size).toInt()
            imageView.layoutParams = TableRow.LayoutParams(size, size)
            // getDrawable returns a nullable value, so this asserts the icon resource exists. The
            // drawable is wrapped and mutated before tinting so the tint applies only to this copy
            // and not to shared drawable state.
            val icon = AppCompatResources.getDrawable(fragmentContext, R.drawable.ic_check)!!
            val wrappedIcon = DrawableCompat.wrap(icon)
            val wrappedIconImpl = wrappedIcon.mutate()
            wrappedIconImpl.setTint(ContextCompat.getColor(fragmentContext, R.color.validated_icon_color))
            imageView.setImageDrawable(wrappedIconImpl)
            wrapInLayout(view = imageView, weight = 25f, backgroundColor = card)
        } else {
            // Unimplemented features show fixed text in the availability column in place of the
            // check icon.
            createTextCell(
                text = "Coming Soon",
                weight = 25f,
                gravity = Gravity.CENTER,
                backgroundColor = card,
                textSize = fragmentContext.resources.getDimension(R.dimen.small_text_size)
            )
        }
        row.addView(implementedCell)

        val priceCell = createTextCell(
            text = price,
            weight = 25f
        )
        row.addView(priceCell)

        binding.featureTable.addView(row)
    }

    /**
     * Builds a padded TextView and wraps it in a weighted ConstraintLayout cell. Optional
     * background and size are applied only when given.
     */
    private fun createTextCell(
        text: String,
        weight: Float,
        gravity: Int = Gravity.CENTER,
        backgroundColor: Int? = null,
        textSize: Float? = null
    ): ConstraintLayout {
        val textView = TextView(fragmentContext)
        // wrapInLayout constrains the child by id, so every child needs a generated id before it
        // is wrapped.
        textView.id = View.generateViewId()
        textView.layoutParams = TableRow.LayoutParams(
            0,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        textView.text = text
        if (textSize != null) {
            // getDimension returns pixels, so the size is set in pixel units to avoid scaling it a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        textView.gravity = gravity
        val padding = fragmentContext.resources.getDimension(R.dimen.unlimited_table_padding).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return wrapInLayout(
            view = textView,
            weight = weight,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Puts a view into a ConstraintLayout whose width is 0 with the given weight, so the TableRow
     * divides space by weight alone.
     */
    private fun wrapInLayout(view: View, weight: Float, backgroundColor: Int?): ConstraintLayout {
        val layout = ConstraintLayout(fragmentContext)
        layout.layoutParams = TableRow.LayoutParams(
            0,
            TableRow.LayoutParams.MATCH_PARENT,
            weight
        )
        // A null color leaves the cell's background as it is.
        if (backgroundColor != null) {
            layout.setBackgroundColor(backgroundColor)
        }
        layout.addView(view)

        // The set is cloned from the layout after the child is added. Connecting all four sides to
        // the parent with zero margins centres the child in the cell.
        val constraints = ConstraintSet()
        constraints.clone(layout)
        constraints.connect(
            view.id, ConstraintSet.TOP,
            ConstraintSet.PARENT_ID, ConstraintSet.TOP,
            0
        )
        constraints.connect(
            view.id, ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
            0
        )
        constraints.connect(
            view.id, ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
            0
        )
        constraints.connect(
            view.id, ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
            0
        )
        constraints.applyTo(layout)

        return layout
    }

    /**
     * Whether the details of every in-app and subscription SKU have been loaded.
     */
    fun isUnlimited(): Boolean {
        // Each SKU manager must exist before it is read. Without both, the answer is false.
        return if (fragmentActivity.billingManager != null &&
            fragmentActivity.billingManager.hasInAppSkuManager() &&
            fragmentActivity.billingManager.hasSubsSkuManager()
        ) {
            val inAppSkuManager = fragmentActivity.billingManager.inAppSkuManager
            // The fold starts at true and ANDs in every ProtectLevel. One missing detail entry, or
            // purchases not yet loaded, makes the whole result false.
            val unlimitedInApp = ProtectLevel.values().fold(initial = true) { success, it ->
                success && inAppSkuManager.purchasesLoaded && inAppSkuManager.inAppSkuMap[it]?.skuDetails != null
            }
            val subsSkuManager = fragmentActivity.billingManager.subsSkuManager
            // The same fold over SubscriptionSku also requires subsSupported, so an unsupported
            // device never counts as fully loaded.
            val unlimitedSubs = SubscriptionSku.values().fold(initial = true) { success, it ->
                success && subsSkuManager.subsSupported && subsSkuManager.subsSkuMap[it]?.skuDetails != null
            }
            unlimitedInApp && unlimitedSubs
        } else {
            false
        }
    }

    /**
     * The title and subtitle depend on readyUnlimitedManager. The feature table depends on the
     * local isUnlimited check of loaded SKU details. These two checks are independent.
     */
    fun updateViews() {
        if (fragmentActivity.billingManager.readyUnlimitedManager.isUnlimited()) {
            binding.title.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_title_if_unlimited
            )
            binding.subtitle.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_subtitle_if_unlimited
            )
        } else {
            binding.title.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_title
            )
            binding.subtitle.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_subtitle
            )
        }

        binding.errorTitle.text = StringResolver.resolve(
            fragmentContext,
            R.string.spylock_subscription_error_title
        )
        binding.errorMessage.text = StringResolver.resolve(
            fragmentContext,
            R.string.spylock_subscription_error_message
        )
        binding.errorButton.text = StringResolver.resolve(
            fragmentContext,
            R.string.spylock_subscription_error_button
        )

        // Each call first resets everything to the loading state, with spinners shown and content
        // hidden. The branches below then reveal only what their data allows.
        binding.errorPanel.visibility = View.INVISIBLE
        binding.progressBarTable.visibility = View.VISIBLE
        binding.progressBarPanel.visibility = View.VISIBLE
        binding.subscriptionPanel.content.visibility = View.INVISIBLE
        binding.subscriptionManagement.content.visibility = View.INVISIBLE
        binding.tableHeader.visibility = View.INVISIBLE
        binding.featureTable.visibility = View.INVISIBLE

        // With every detail loaded, the table is cleared before rows are added, so repeated
        // renders do not duplicate rows.
        if (isUnlimited()) {
            binding.featureTable.removeAllViews()
            addRow(
                name = "Password recovery",
                implemented = true,
                price = "Free"
            )
            addRow(
                name = "Protect unlimited apps",
                implemented = true,
                price = "3x ${getInAppPrice(ProtectLevel.protect_app_level_1)}"
            )
            addRow(
                name = "Use SpyLock as screenlock",
                implemented = true,
                price = getInAppPrice(ProtectLevel.screen_lock)
            )
            addRow(
                name = "Intruder selfie",
                implemented = false,
                price = getInAppPrice(ProtectLevel.intruder_selfie)
            )
            addRow(
                name = "Increase code-length",
                implemented = false,
                price = getInAppPrice(ProtectLevel.code_length)
            )
            binding.progressBarTable.visibility = View.INVISIBLE
            binding.tableHeader.visibility = View.VISIBLE
            binding.featureTable.visibility = View.VISIBLE
        } else if (fragmentActivity.billingManager.hasInAppSkuManager()) {
            // Requests details once. If the callback finds everything loaded, updateViews
            // re-enters and takes the branch above rather than requesting again. Otherwise the
            // table spinner gives way to the error panel.
            fragmentActivity.billingManager.inAppSkuManager.asyncUpdateInAppSkuDetailsOnce {
                if (isUnlimited()) {
                    updateViews()
                } else {
                    binding.progressBarTable.visibility = View.INVISIBLE
                    binding.errorPanel.visibility = View.VISIBLE
                }
            }
        }

        // An existing unlimited state shows the management panel. Its text is chosen by
        // subscription type, and any type other than monthly or yearly selects the error text.
        if (fragmentActivity.billingManager.readyUnlimitedManager.isUnlimited()) {
            val readyUnlimitedManager = fragmentActivity.billingManager.readyUnlimitedManager

            binding.subscriptionManagement.manageText.text = StringResolver.resolve(
                fragmentContext,
                when (readyUnlimitedManager.subscriptionType) {
                    SubscriptionType.MONTHLY -> R.string.spylock_subscription_manage_text_monthly
                    SubscriptionType.YEARLY -> R.string.spylock_subscription_manage_text_yearly
                    else -> R.string.spylock_subscription_manage_text_error
                }
            )
            binding.subscriptionManagement.manageButton.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_manage_button
            )

            binding.progressBarPanel.visibility = View.INVISIBLE
            binding.subscriptionManagement.content.visibility = View.VISIBLE

        } else if (isUnlimited()) {
            binding.subscriptionPanel.monthlyHeader.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_monthly_header
            )
            binding.subscriptionPanel.monthlyFreeTrial.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_free_trial
            ).replace(
                "[NDAY]",
                getFreeTrialDays(SubscriptionSku.unlimited_monthly).toString()
            )
            binding.subscriptionPanel.monthlyThen.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_then
            )
            binding.subscriptionPanel.monthlyPrice.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_monthly_price
            ).replace(
                "[PRICE]",
                getSubscriptionPrice(SubscriptionSku.unlimited_monthly)
            )
            // Only the yearly option shows a sub-price, which carries the discount.
            binding.subscriptionPanel.monthlySubprice.visibility = View.INVISIBLE
            binding.subscriptionPanel.monthlyButton.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_monthly_button
            )
            binding.subscriptionPanel.dividerText.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_divider_text
            )
            binding.subscriptionPanel.yearlyHeader.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_yearly_header
            )
            binding.subscriptionPanel.yearlyFreeTrial.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_free_trial
            ).replace(
                "[NDAY]",
                getFreeTrialDays(SubscriptionSku.unlimited_yearly).toString()
            )
            binding.subscriptionPanel.yearlyThen.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_then
            )
            binding.subscriptionPanel.yearlyPrice.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_yearly_price
            ).replace(
                "[PRICE]",
                getSubscriptionPrice(SubscriptionSku.unlimited_yearly)
            )
            val discountText = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_yearly_discount_percent
            )
            val subsSkuManager = fragmentActivity.billingManager.subsSkuManager
            val monthlyPrice = subsSkuManager.getSubsSkuState(SubscriptionSku.unlimited_monthly)
                .skuDetails!!.priceAmountMicros.toDouble()
            // The yearly amount stays a Long, and the monthly amount is a Double, so the division
            // below is floating point.
            val yearlyPrice = subsSkuManager.getSubsSkuState(SubscriptionSku.unlimited_yearly)
                .skuDetails!!.priceAmountMicros
            // The discount compares the yearly price with twelve monthly payments and truncates
            // toward zero. For example, monthly 2,990,000 and yearly 23,990,000 micros give 1 −
            // 23,990,000/35,880,000 ≈ 0.331, so [PERCENTOFF] becomes 33.
            binding.subscriptionPanel.yearlySubprice.text = discountText.replace(
                "[PERCENTOFF]",
                ((1 - yearlyPrice / (12 * monthlyPrice)) * 100).toInt().toString()
            )
            binding.subscriptionPanel.yearlyButton.text = StringResolver.resolve(
                fragmentContext,
                R.string.spylock_subscription_yearly_button
            )

            binding.progressBarPanel.visibility = View.INVISIBLE
            binding.subscriptionPanel.content.visibility = View.VISIBLE
        } else {
            // When details are not ready yet, it requests them once and re-renders only when
            // everything is loaded. Otherwise the panel spinner stays visible.
            if (fragmentActivity.billingManager.hasSubsSkuManager()) {
                fragmentActivity.billingManager.subsSkuManager.let { subsSkuManager ->
                    subsSkuManager.asyncUpdateSubsSkuDetailsOnce {
                        if (isUnlimited()) {
                            updateViews()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the formatted price string and asserts the details exist. Callers only reach it
     * after isUnlimited confirmed that.
     */
    private fun getSubscriptionPrice(subscriptionSku: SubscriptionSku) =
        fragmentActivity.billingManager.subsSkuManager.getSubsSkuState(subscriptionSku)
            .skuDetails!!.price

    /**
     * Parses the ISO-8601 trial period and reads only the days field. "P7D" gives 7, and "P1W"
     * also gives 7 because java.time converts weeks to days, while months and years add nothing to
     * days.
     */
    private fun getFreeTrialDays(subscriptionSku: SubscriptionSku) =
        Period.parse(
            fragmentActivity.billingManager.subsSkuManager.getSubsSkuState(subscriptionSku)
                .skuDetails!!.freeTrialPeriod
        ).days

    /**
     * Same contract as getSubscriptionPrice, but it reads the in-app SKU for a protect level.
     */
    private fun getInAppPrice(protectLevel: ProtectLevel) =
        fragmentActivity.billingManager.inAppSkuManager.getInAppSku(protectLevel)
            .skuDetails!!.price

    /**
     * This method only proceeds when a subscription manager exists and reports subscriptions as
     * supported. Otherwise control falls through to the not-initialized dialog at the end.
     */
    fun purchase(subscriptionSku: SubscriptionSku) {
        if (fragmentActivity.billingManager.hasSubsSkuManager()) {
            fragmentActivity.billingManager.subsSkuManager.let { subsSkuManager ->
                if (subsSkuManager.subsSupported) {
                    val skuState = if (subsSkuManager.subsSupported) subsSkuManager.subsSkuMap[subscriptionSku] else null
                    // A purchase may start when details exist and either no valid purchase is
                    // recorded or the current one does not auto-renew.
                    val purchaseAvailable = skuState != null && skuState.skuDetails != null &&
                            (!skuState.hasValidPurchaseState() || !skuState.isAutoRenewing())
                    if (purchaseAvailable) {
                        val purchaseListener = object : PurchaseListener() {
                            override fun onAlreadyOwned() {
                                onDone()
                                Timber.d("onCancel")
                            }

                            override fun onDone() {
                                Timber.d("onCompleted")
                            }

                            override fun onFinished() {
                                onDone()
                                Timber.d("onError")
                            }

                            override fun onSubscribed() {
                                onDone()
                                Timber.d("onPending")
                            }

                            // On completion, subscriptions are refreshed with retries before the
                            // unlimited state is recomputed, so the preference listener can
                            // re-render the screen.
                            override fun onPurchaseComplete() {
                                onDone()
                                Timber.d("onSuccess")
                                if (fragmentActivity.billingManager.hasSubsSkuManager()) {
                                    fragmentActivity.billingManager.subsSkuManager.UpdateSubscriptionsRetry {
                                        fragmentActivity.billingManager.readyUnlimitedManager.refreshUnlimitedState()
                                    }
                                }
                                val activity = fragmentActivity
                                // Closing the success dialog goes back through the activity's back
                                // handling.
                                val onClose = { fragmentActivity.onBackPressed() }
                                val stringResolver: (Int) -> String = ContextStringResolver(activity)
                                val builder = AlertDialog.Builder(activity)
                                val dialogView = LayoutInflater.from(activity)
                                    .inflate(R.layout.dialog_subscription, null)
                                dialogView.findViewById<TextView>(R.id.title)!!.text =
                                    stringResolver(R.string.spylock_subscription_success_dialog_title)
                                dialogView.findViewById<TextView>(R.id.subtitle)!!.text =
                                    stringResolver(R.string.spylock_subscription_success_dialog_subtitle)
                                dialogView.findViewById<ImageView>(R.id.image)!!.setImageDrawable(
                                    AppCompatResources.getDrawable(
                                        activity.applicationContext,
                                        R.drawable.subscription_success
                                    )
                                )
                                builder.setPositiveButton(
                                    stringResolver(R.string.spylock_subscription_success_dialog_button),
                                    SubscriptionSuccessClickListener(stringResolver, onClose)
                                )
                                builder.setView(dialogView)
                                val dialog = builder.create()
                                // With both cancel paths disabled, the positive button is the only
                                // way out, so onClose always runs.
                                dialog.setCancelable(false)
                                dialog.setCanceledOnTouchOutside(false)
                                DialogHelper.show(activity, dialog, null)
                            }
                        }
                        // The handler is keyed by SKU and stored before launchBillingFlow. A
                        // purchase update for this SKU therefore already finds its listener when
                        // it arrives.
                        subsSkuManager.callbacksBySku[subscriptionSku] =
                            PurchaseUpdateHandler(subsSkuManager, subscriptionSku, purchaseListener) as (Purchase) -> Unit
                        if (subsSkuManager.subsSkuMap.containsKey(subscriptionSku)) {
                            val skuDetails = subsSkuManager.getSubsSkuState(subscriptionSku).skuDetails
                            if (skuDetails != null) {
                                val flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build()
                                // The flow is launched on the manager's own activity and client.
                                // It only starts if the SKU is still mapped and its details are
                                // non-null.
                                subsSkuManager.billingClient.launchBillingFlow(subsSkuManager.activity, flowParams)
                            }
                        }
                    } else if (subsSkuManager.getSubsSkuState(subscriptionSku).hasValidPurchaseState()) {
                        // Returns here when details are missing but a valid purchase already
                        // exists, for example an active auto-renewing subscription.
                        BillingDialogs.showAlreadyPurchasedDialog(fragmentActivity)
                    } else {
                        // In the remaining case, the event is logged under the SKU id. The
                        // dialog's action fetches the subscription details once and then calls
                        // purchase again with the same SKU.
                        Analytics.logEvent(fragmentContext, subscriptionSku.skuId)
                        val resourceId = R.string.spylock_subscription_billing_error_dialog_title
                        BillingDialogs.showNoInternetDialog(
                            fragmentActivity,
                            StringResolver.resolve(fragmentContext, resourceId)
                        ) {
                            subsSkuManager.asyncUpdateSubsSkuDetailsOnce {
                                purchase(subscriptionSku)
                            }
                        }
                    }
                    // This return keeps handled cases from falling through to the not-initialized
                    // dialog below.
                    return
                }
            }
        }
        // Reached when there is no subscription manager or subscriptions are not supported.
        Analytics.logEvent(fragmentContext, Analytics.Event.on_unlimited_purchase)
        val resourceId = R.string.spylock_subscription_billing_error_dialog_title
        BillingDialogs.showNotInitializedDialog(
            fragmentActivity,
            StringResolver.resolve(fragmentContext, resourceId)
        )
    }
}
