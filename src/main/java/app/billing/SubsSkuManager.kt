/*
 * Tracks the app's subscription SKUs by merging purchases the billing client holds locally,
 * product details queried from it, and subscription records fetched from the app's server API.
 * Construction calls syncPurchasesLocallyFromGooglePlay first to build subsSkuMap, with one
 * SubsSkuInfo per SubscriptionSku, and every other method then reads or updates that shared map.
 * Server calls enqueue a callback and then poll a flag until it clears. The retry methods repeat a
 * sync with doubling delays until it succeeds, and only then run their callback on the main
 * thread.
 */
package app.billing

import android.app.Activity
import app.billing.AcknowledgeCallback
import app.api.AcknowledgeResponseHandler
import app.api.ApiClient
import app.api.SubscriptionInfoCallback
import app.api.SubscriptionInfoResponseHandler
import app.prefs.PrefKey
import app.util.PreferenceStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.zalmenix.android.spylock.firebase.SubscriptionAcknowledge
import com.zalmenix.android.spylock.firebase.SubscriptionInfo
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Response
import timber.log.Timber

class SubsSkuManager(
    @JvmField val activity: Activity,
    @JvmField val billingClient: BillingClient
) {
    @JvmField val callbacksBySku: MutableMap<SubscriptionSku, (Purchase) -> Unit> =
        mutableMapOf()

    /**
     * Reverse lookup from a store SKU id string to its enum value, built from every
     * SubscriptionSku; if two values shared an id, the later one would win.
     */
    @JvmField val skuNameMap: Map<String, SubscriptionSku> = SubscriptionSku.values().map { it.skuId to it}.toMap()
    /**
     * Assigned only in syncPurchasesLocallyFromGooglePlay, which init calls before anything else,
     * so later reads find it initialized with an entry for every enum value.
     */
    lateinit var subsSkuMap: Map<SubscriptionSku, SubsSkuInfo>
    /**
     * Set to true only after queryPurchases answers OK; nothing shown resets it to false.
     */
    @JvmField var subsSupported = false
    /**
     * Parent job of every coroutine in scope, so cancelling it would cancel all pending syncs and
     * retries together.
     */
    private var updateJob: CompletableJob = Job()
    /**
     * Every coroutine launched by this class runs on the main thread as a child of updateJob, so
     * its callbacks may touch views and show dialogs; queries and waits switch to Dispatchers.IO.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + updateJob)

    init {
        // Must stay first because both launches below read subsSkuMap.
        syncPurchasesLocallyFromGooglePlay()

        fun clearAction() = Unit
        // Retries the detail query until it succeeds; the callback does nothing.
        SubsSkuUpdateRetry(::clearAction)

        // Stores the ids of the active subscriptions for analytics
        fun update() {
            // When the purchase query failed, the stored analytics list is left as it was.
            if (subsSupported) {
                val skuList: ArrayList<String> = ArrayList()
                subsSkuMap
                    .filter { entry -> entry.value.isActive() }
                    .keys
                    .map { it.skuId }
                    .forEach {
                        skuList.add(it)
                    }
                PreferenceStore.putStringList(
                    activity.applicationContext,
                    PrefKey.ANALYTICS_LIST_SUBS_PURCHASE_KEY.name,
                    skuList
                )
            }
        }
        // Runs update only after every held purchase has synced with the server, so isActive sees
        // the server's data.
        UpdateSubscriptionsRetry(::update)
    }

    /**
     * Returns true at once if the local state is already acknowledged; otherwise it asks the
     * server to acknowledge and suspends until a handler fires, returning true only on onSuccess.
     * Throws NoSuchElementException if the purchase's sku is not in skuNameMap.
     */
    suspend fun acknowledgeSubsPurchase(purchase: Purchase): Boolean {
        val subsSkuName = skuNameMap.getValue(purchase.sku)
        val inAppSkuState = getSubsSkuState(subsSkuName)

        if (inAppSkuState.isAcknowledged()){
            Timber.d("Already acknowledged")
            return true
        }

        var result = false
        var processing = true

        // Each of the three outcomes clears processing to end the wait below; only success sets
        // result.
        val callback = object : AcknowledgeResponseHandler() {
            override fun onSuccess(resource: Response<SubscriptionAcknowledge>) {
                result = true
                processing = false
            }

            override fun onFailure(t: Throwable) {
                Timber.d(t, "[acknowledgeSubsPurchase] onFailureNotSent")
                processing = false
            }

            override fun onHttpError(resource: Response<SubscriptionAcknowledge>) {
                Timber.e(
                    StringBuilder().apply {
                        append("[acknowledgeSubsPurchase] onHttpError ")
                        append(resource.code()).append(' ')
                        append(resource.body()).append(' ')
                        append(resource.raw())
                    }.toString()
                )
                processing = false
            }

        }
        // The request body carries the SKU id under productId and the purchase token under token.
        val arrayMap: MutableMap<String, String> = HashMap()
        arrayMap["productId"] = purchase.sku
        arrayMap["token"] = purchase.purchaseToken
        ApiClient.getService().acknowledgeSubscription(arrayMap.toMap())?.enqueue(
            AcknowledgeCallback(callback)
        )

        // Wait until the callback reports that the request is done
        withContext(Dispatchers.IO){
            // Polls every 10 ms on IO and returns as soon as any handler branch clears processing.
            while(processing){
                delay(10)
            }
        }
        return result
    }

    fun asyncUpdateSubsSkuDetailsOnce(callbackOnFinished: () -> Unit) {
        // Runs on the main thread; the callback runs after the sync whether it succeeded or not.
        scope.launch{
            syncSubsSkuDetailsRemotelyFromServer()

            callbackOnFinished()
        }
    }

    /**
     * Throws if the enum has no entry, which cannot happen while subsSkuMap keeps one entry per
     * SubscriptionSku.
     */
    fun getSubsSkuState(subsSkuName: SubscriptionSku) = subsSkuMap.getValue(subsSkuName)

    /**
     * Requests subscription details for every SKU in the map and stores each in its entry's
     * skuDetails; returns false on any response code other than OK (0), which the retry loops use
     * to try again.
     */
    suspend fun syncSubsSkuDetailsRemotelyFromServer(): Boolean {
        val skuList: MutableList<String> = ArrayList(subsSkuMap.size)
        subsSkuMap.entries.forEach { entry -> skuList.add(entry.key.skuId) }

        val queryParams = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
        // querySkuDetails is the suspending billing KTX extension, run here off the main thread.
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(queryParams.build())
        }
        if (skuDetailsResult.billingResult.responseCode != 0){
            return false
        }

        // A null list counts as an empty success, so no entry is updated and true is returned.
        val skuDetailsList = skuDetailsResult.skuDetailsList?:listOf()
        for (details in skuDetailsList) {
            // Each returned details object replaces skuDetails on the entry whose enum matches its
            // sku id.
            subsSkuMap[skuNameMap[details.sku]]!!.skuDetails = details
        }

        return true
    }

    /**
     * Rebuilds subsSkuMap from the purchases the billing client reports synchronously, replacing
     * any server info and details held before, then starts a fresh detail fetch.
     */
    fun syncPurchasesLocallyFromGooglePlay() {
        val purchasesResultInApp = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        if (purchasesResultInApp.billingResult.responseCode != 0) {
            Timber.e("" + purchasesResultInApp.billingResult.responseCode + " BillingClient response" + " in syncPurchasesLocallyFromGooglePlay()")

            // On failure every SKU gets an entry with no purchase, details or server info, so
            // later lookups still succeed.
            subsSkuMap = SubscriptionSku.values().map { it to SubsSkuInfo(null, null, null, 6) }.toMap()
        } else {
            subsSupported = true
            subsSkuMap = SubscriptionSku.values().map { sku ->
                val purchases = purchasesResultInApp.purchasesList.filter { purchase -> skuNameMap[purchase.sku] == sku }
                val purchase = if (purchases.isNotEmpty()) {
                    // At most one purchase is expected per SKU; the check runs only when JVM
                    // assertions are enabled, and the first match is taken.
                    assert(purchases.size == 1)
                    purchases[0]
                } else {
                    null
                }
                sku to SubsSkuInfo(purchase, null, null, 6)
            }.toMap()
        }
        // A fire-and-forget fetch; when called from init it runs alongside SubsSkuUpdateRetry.
        asyncUpdateSubsSkuDetailsOnce {}
    }

    /**
     * Fetches the server's subscription record for a purchase and stores it on that SKU's state,
     * returning true on success; the same poll-until-done pattern is used as in
     * acknowledgeSubsPurchase.
     */
    private suspend fun syncSubscriptionPurchaseFromDeveloperAPIFunction(purchase: Purchase): Boolean {
        var result = false
        var processing = true

        val callback = object : SubscriptionInfoResponseHandler() {
            override fun onSuccess(resource: Response<SubscriptionInfo>) {
                val subsSkuName = skuNameMap.getValue(purchase.sku)
                val inAppSkuState = getSubsSkuState(subsSkuName)
                // A null body clears any record stored earlier.
                inAppSkuState.subscriptionPurchaseInfo = resource.body()?.subscriptionPurchase

                if(!inAppSkuState.isAcknowledged()) {
                    // Launched separately so this callback returns without waiting, and the
                    // acknowledge result is ignored.
                    scope.launch {
                        acknowledgeSubsPurchase(purchase)
                    }
                }

                result = true
                processing = false
            }

            override fun onFailure(t: Throwable) {
                Timber.d(t, "syncSubscriptionPurchase onFailureNotSent")
                processing = false
            }

            override fun onHttpError(resource: Response<SubscriptionInfo>) {
                Timber.e(
                    StringBuilder().apply {
                        append("syncSubscriptionPurchase onHttpError ")
                        append(resource.code()).append(' ')
                        append(resource.body()).append(' ')
                        append(resource.raw())
                    }.toString()
                )
                processing = false
            }

        }
        val arrayMap: MutableMap<String, String> = HashMap()
        arrayMap["productId"] = purchase.sku
        arrayMap["token"] = purchase.purchaseToken
        ApiClient.getService().getSubscriptionInfo(arrayMap.toMap())?.enqueue(
            SubscriptionInfoCallback(callback)
        )

        // Wait until the callback reports that the request is done
        withContext(Dispatchers.IO){
            while(processing){
                delay(10)
            }
        }
        return result
    }

    fun SubsSkuUpdateRetry(callbackOnFinished: () -> Unit) {
        scope.launch{
            // Delays grow 1 s, 2 s, 4 s, 8 s and so on between attempts, and the callback runs
            // only once a sync succeeds.
            var delayCount = 1000L

            var success = syncSubsSkuDetailsRemotelyFromServer()

            while (!success) {
                delay(delayCount)
                delayCount *= 2
                success = syncSubsSkuDetailsRemotelyFromServer()
            }

            callbackOnFinished()
        }
    }

    fun UpdateSubscriptionsRetry(callbackOnUpdated: () -> Unit) {
        scope.launch{
            // Purchases are synced one at a time, and each must succeed before the next starts.
            subsSkuMap.values
                .mapNotNull { state -> state.purchaseInfo }
                .forEach { purchase ->
                    var delayCount = 1000L
                    var success = syncSubscriptionPurchaseFromDeveloperAPIFunction(purchase)
                    while (!success) {
                        delay(delayCount)
                        delayCount *= 2
                        success = syncSubscriptionPurchaseFromDeveloperAPIFunction(purchase)
                    }
                }

            callbackOnUpdated()
        }
    }

    fun asyncSubscriptionPurchaseRetryWithIncrementalDelay(
        purchase: Purchase,
        callbackOnFinished: () -> Unit
    ) {
        // Same doubling-delay loop as the other retries, for a single purchase given by the
        // caller.
        scope.launch {
            var delayCount = 1000L

            var success = syncSubscriptionPurchaseFromDeveloperAPIFunction(purchase)

            while (!success) {
                Timber.d("Retrying syncSubscriptionPurchase Purchase in $delayCount")
                delay(delayCount)
                delayCount *= 2
                success = syncSubscriptionPurchaseFromDeveloperAPIFunction(purchase)
            }

            callbackOnFinished()
        }
    }

    fun asyncEnsureAllSubscriptionPurchasedHaveSubscriptionInfoAvailableAndUpdateIfExpired(callbackOnUpdated: () -> Unit) {
        // Re-syncs only held purchases that meet the expiry condition below, one by one, then runs
        // the callback once all have succeeded.
        scope.launch {
            var delayCount: Long
            var success: Boolean

            for (state in subsSkuMap.values) {
                // && binds tighter than ||, so this reads as held AND expired AND (no valid purchase
                // state OR (canceled AND auto-renewing)); a SKU with details only is skipped.
                if (state.purchaseInfo != null && state.isExpired() && (!state.hasValidPurchaseState() || state.isCanceled() && state.isAutoRenewing())) {
                    delayCount = 1000L
                    // purchaseInfo was checked non-null in the condition, and the same field is
                    // read again for each retry.
                    success = syncSubscriptionPurchaseFromDeveloperAPIFunction(state.purchaseInfo!!)
                    while(!success) {
                        Timber.d("Retrying syncSubscriptionPurchase from EnsureAllSubscriptionPurchased in $delayCount")
                        delay(delayCount)
                        delayCount *= 2
                        success = syncSubscriptionPurchaseFromDeveloperAPIFunction(state.purchaseInfo!!)
                    }
                }
            }

            callbackOnUpdated()
        }
    }
}
