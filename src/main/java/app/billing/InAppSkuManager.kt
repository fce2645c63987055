/*
 * Tracks Google Play in-app purchases and product details for every ProtectLevel, acknowledges
 * owned purchases, and starts the purchase flow. Building the object queries owned purchases
 * synchronously and builds inAppSkuMap from them. It then records purchased level names in
 * preferences, acknowledges any unacknowledged purchases and fetches SkuDetails in the background.
 * inAppSkuMap is lateinit and only syncPurchasesLocallyFromGooglePlay assigns it, so every other
 * method relies on init having run that first. Coroutines start on the Main dispatcher, and
 * blocking billing calls switch to IO.
 */
package app.billing

import android.app.Activity
import app.analytics.Analytics
import app.prefs.PrefKey
import app.util.PreferenceStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class InAppSkuManager(
    private val activity: Activity,
    private val billingClient: BillingClient
) {
    /**
     * Every coroutine launched through scope is a child of this one Job, so they all share one
     * parent.
     */
    private var purchaseJob = Job()
    @JvmField val scope = CoroutineScope(Dispatchers.Main + purchaseJob)

    /**
     * Set to true only after a successful purchase query and never reset; canPurchase and purchase
     * logging check it.
     */
    var purchasesLoaded = false
    private set
    // Maps Google Play Billing SKU names to ProtectLevels
    @JvmField val skuNamesByKey = ProtectLevel.values().associateBy { it.displayName }
    /**
     * Holds one result callback per level, built by launchPurchaseFlow; a second launch for the
     * same level replaces the earlier callback.
     */
    @JvmField val pendingListeners = mutableMapOf<ProtectLevel, (Purchase) -> Unit>()
    /**
     * Reading this before syncPurchasesLocallyFromGooglePlay runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inAppSkuMap: Map<ProtectLevel, InAppSkuInfo>
    private set

    /**
     * getValue throws for a missing key, but both branches of the sync add every ProtectLevel, so
     * any level is found once the map exists.
     */
    fun getInAppSku(name: ProtectLevel) = inAppSkuMap.getValue(name)

    suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        // A purchase that is already acknowledged counts as success without calling Play.
        if (purchase.isAcknowledged) return true
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        Timber.d("Acknowledging Purchase of ${purchase.purchaseToken}")
        val ackPurchaseResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
        }
        // Response code 0 is the billing OK code, so any other code returns false.
        return ackPurchaseResult.responseCode == 0
    }

    // TODO: Retry Logic
    private fun acknowledgePurchaseOnce(purchase: Purchase) {
        scope.launch {
            acknowledgePurchase(purchase)
        }
    }

    fun asyncUpdateInAppSkuDetailsOnce(callbackOnFinished: () -> Unit) {
        scope.launch {
            syncInAppSkuDetailsRemotelyFromServer()
            callbackOnFinished()
        }
    }

    /**
     * Gives true only when purchases loaded, details for the level have arrived, and the level is
     * neither purchased nor pending.
     */
    fun canPurchase(inAppSkuName: ProtectLevel): Boolean {
        if (!purchasesLoaded) return false
        val inAppSku = inAppSkuMap[inAppSkuName] ?: return false
        return inAppSku.skuDetails != null &&
            !inAppSku.isPurchased() && !inAppSku.isPending()
    }

    fun launchPurchaseFlow(inAppSkuNameToPurchase: ProtectLevel, purchaseListener: PurchaseListener) {
        // Turns a purchase state into an analytics event and exactly one PurchaseListener call; a
        // PENDING purchase is reported through onAlreadyOwned.
        val listener: (Purchase) -> Unit = { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    Analytics.logPurchaseEvent(
                        activity.applicationContext,
                        Analytics.PurchaseEvent.ERROR_UNSPECIFIED_STATE,
                        inAppSkuNameToPurchase
                    )
                    BillingDialogs.showGooglePlayErrorDialog(activity)
                    purchaseListener.onDone()
                }
                Purchase.PurchaseState.PURCHASED -> {
                    Analytics.logPurchaseEvent(
                        activity.applicationContext,
                        Analytics.PurchaseEvent.PURCHASED,
                        inAppSkuNameToPurchase
                    )
                    // Price details are logged only when the purchase query succeeded and the
                    // level's SkuDetails has already been fetched.
                    if (purchasesLoaded) {
                        getInAppSku(inAppSkuNameToPurchase).skuDetails?.let {
                            Analytics.logPurchase(activity.applicationContext, purchase, it)
                        }
                    }
                    purchaseListener.onPurchaseComplete()
                }
                Purchase.PurchaseState.PENDING -> {
                    Analytics.logPurchaseEvent(
                        activity.applicationContext,
                        Analytics.PurchaseEvent.PENDING,
                        inAppSkuNameToPurchase
                    )
                    BillingDialogs.showPendingPurchaseDialog(activity)
                    purchaseListener.onAlreadyOwned()
                }
            }
        }
        // The listener is registered before the checks below, so it stays stored even when no flow
        // is launched.
        pendingListeners[inAppSkuNameToPurchase] = listener
        // Each early return here ends without calling purchaseListener, so the caller hears
        // nothing.
        if (!inAppSkuMap.containsKey(inAppSkuNameToPurchase)) return

        val inAppSku = getInAppSku(inAppSkuNameToPurchase)
        if (inAppSku.isPurchased()) return
        val skuDetails = inAppSku.skuDetails ?: return

        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient.launchBillingFlow(activity, params)
    }

    suspend fun syncInAppSkuDetailsRemotelyFromServer(): Boolean {
        // Asks for details of every level, because the map holds one entry per ProtectLevel.
        val skuList = inAppSkuMap.map { entry -> entry.key.displayName }
        val queryParams = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
        val result = withContext(Dispatchers.IO) { billingClient.querySkuDetails(queryParams.build()) }
        // On failure the stored details stay as they were and false is returned.
        if (result.billingResult.responseCode != 0) {
            // TODO add crash handling/logging and UI updates
            return false
        }
        result.skuDetailsList?.forEach { skuDetails ->
            val matchedInAppSkuName = skuNamesByKey[skuDetails.sku]
            // Every SKU that Play returns must match some level's displayName, or the !! throws.
            inAppSkuMap[matchedInAppSkuName]!!.skuDetails = skuDetails
        }
        return true
    }

    fun syncPurchasesLocallyFromGooglePlay() {
        val queryResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        if (queryResult.billingResult.responseCode != 0) { // If not OK
            Timber.e(
                "${queryResult.billingResult.responseCode} response in syncPurchasesLocallyFromGooglePlay()"
            )
            // On a failed query every level gets an entry with no purchase, and purchasesLoaded
            // stays false, so canPurchase keeps returning false.
            inAppSkuMap = ProtectLevel.values().associateWith {
                InAppSkuInfo(null, null, 2)
            }
        } else {
            purchasesLoaded = true
            inAppSkuMap = ProtectLevel.values().associateWith { inAppSkuName ->
                val purchases = queryResult.purchasesList.filter { skuNamesByKey[it.sku] == inAppSkuName }
                val purchase = if (purchases.isNotEmpty()) {
                    assert(purchases.size == 1)
                    purchases[0]
                } else null
                InAppSkuInfo(purchase, null, 2)
            }
        }
        // Starts a background acknowledgement for each purchased item that Play has not yet
        // recorded as acknowledged.
        inAppSkuMap.forEach { (_, inAppSkuInfo) ->
            if (inAppSkuInfo.isPurchased() && !inAppSkuInfo.isAcknowledged()) {
                acknowledgePurchaseOnce(inAppSkuInfo.purchaseInfo!!) // TODO: Fix !!
            }
        }
        asyncUpdateInAppSkuDetailsOnce {}
    }


    init {
        syncPurchasesLocallyFromGooglePlay()
        // The stored list is written only after a successful query, so a failed query never
        // replaces it with an empty list.
        if (purchasesLoaded) {
            val purchasedInAppSkus = inAppSkuMap
                .filter { it.value.isPurchased() }
                .keys
                .map { it.displayName }

            PreferenceStore.putStringList(
                activity.applicationContext,
                PrefKey.ANALYTICS_LIST_IN_APP_PURCHASE_KEY.name,
                purchasedInAppSkus
            )
        }
        inAppSkuMap.forEach { (_, inAppSkuInfo) ->
            if (inAppSkuInfo.isPurchased() && !inAppSkuInfo.isAcknowledged()) {
                val purchase = inAppSkuInfo.purchaseInfo!!
                scope.launch { acknowledgePurchase(purchase) }
            }
        }
        val onSkuDetailsUpdated: () -> Unit = {}
        scope.launch {
            syncInAppSkuDetailsRemotelyFromServer()
            onSkuDetailsUpdated()
        }
    }
}
