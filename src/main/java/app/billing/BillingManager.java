/*
 * Sets up the Play billing client for an activity and routes its two kinds of callback: connection
 * results and purchase updates. The constructor builds the client with itself as purchase
 * listener, creates the three flow managers, then connects. The two SKU managers exist only after
 * a setup that returns OK, and that setup also wires them into the flow managers. loadSkuInfo
 * resyncs purchases and subscription info on demand. onPurchasesUpdated sorts each purchase by SKU
 * into the in-app or subscription manager, stores it there and fires any one-shot listener waiting
 * for it.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.util.DialogHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zalmenix.android.spylock.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import shared.text.ContextStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Owns the Play billing client and the SKU managers, and receives purchase updates.
 */
public final class BillingManager implements PurchasesUpdatedListener {

    /**
     * The activity is kept for dialogs and analytics. Its application context is required because
     * the billing client is built on it. A null context stops construction before any client
     * exists.
     */
    public BillingManager(final Activity activity)
    {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Passing this as the listener routes every purchase result to onPurchasesUpdated.
        // enablePendingPurchases lets the client report purchases that are still pending.
        this.billingClient = BillingClient.newBuilder(applicationContext).setListener(this).enablePendingPurchases().build();
        this.purchaseFlowManager = new ProtectedAppManager(this.activity);
        this.subscriptionFlowManager = new ScreenLockBilling(this.activity);
        // SubscriptionManager receives both flow managers here, but its skuManager is set only
        // once setup succeeds.
        this.readyUnlimitedManager = new SubscriptionManager(this.activity, this.purchaseFlowManager, this.subscriptionFlowManager);
        // The connection starts last, so the three flow managers are already assigned when the
        // setup listener runs.
        this.startBillingConnection();
    }

    public final Activity activity;
    public BillingClient billingClient;
    /**
     * Null until the first setup with response OK. hasInAppSkuManager checks this before
     * loadSkuInfo uses it.
     */
    public InAppSkuManager inAppSkuManager;
    public ProtectedAppManager purchaseFlowManager;
    /**
     * Null until the first setup with response OK. hasSubsSkuManager checks this before
     * loadSkuInfo uses it.
     */
    public SubsSkuManager subsSkuManager;
    public ScreenLockBilling subscriptionFlowManager;
    public SubscriptionManager readyUnlimitedManager;

    /** Connects the billing client to the Play billing service and reports the result to the listener. */
    public final void startBillingConnection()
    {
        final BillingClientStateListener listener = new BillingClientStateListener()
        {
            @Override
            public void onBillingServiceDisconnected()
            {
                // A lost connection is retried at once by calling this method again, which
                // registers a fresh listener.
                startBillingConnection();
            }

            @Override
            public void onBillingSetupFinished(final BillingResult billingResult)
            {
                if (billingResult == null) {
                    Intrinsics.checkNotNullParameter(null, "billingResult");
                    throw null;
                }

                //all other response codes
                if (billingResult.getResponseCode() != 0)
                {
                    // Any setup code other than OK (0) ends here with the not-signed-in dialog.
                    // The SKU managers stay null, so loadSkuInfo later finds none to use.
                    Activity activity = BillingManager.this.activity;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                            R.string.spylock_billing_dialog_not_sign_in_to_google_play_title));
                    builder.setMessage(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                            R.string.spylock_billing_dialog_not_sign_in_to_google_play_body));
                    builder.setNegativeButton(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                            R.string.spylock_generic_dialog_button_close),
                            NoOpCancelListener.INSTANCE);
                    AlertDialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                    DialogHelper.show(activity, dialog, null);
                }
                else {
                    // A successful setup creates fresh SKU managers on the current client. After a
                    // reconnect, these replace the previous instances.
                    inAppSkuManager = new InAppSkuManager(activity, billingClient);
                    SubsSkuManager _subsSkuManager = subsSkuManager = new SubsSkuManager(
                            activity, billingClient);
                    SubscriptionManager _readyUnlimitedManager = readyUnlimitedManager;
                    _readyUnlimitedManager.skuManager = _subsSkuManager;
                    ProtectedAppManager _manager = purchaseFlowManager;
                    _manager.inAppSkuManager = inAppSkuManager;
                    _manager.unlimitedManager = _readyUnlimitedManager;
                    // The flow managers get their SKU and unlimited managers before
                    // updateAllowedAppCount and checkPurchaseStatus run, so those calls see the
                    // new instances.
                    _manager.updateAllowedAppCount();
                    ScreenLockBilling _slyBilling = subscriptionFlowManager;
                    _slyBilling.inAppSkuManager = inAppSkuManager;
                    _slyBilling.unlimitedManager = readyUnlimitedManager;
                    _slyBilling.checkPurchaseStatus();
                }
            }
        };
        billingClient.startConnection(listener);
    }

    /**
     * Does nothing while the client is not ready, and in that case the callback never runs.
     */
    public final void loadSkuInfo(final Function0<Unit> callbackOnSubscriptionInfoAvailable)
    {
        if (callbackOnSubscriptionInfoAvailable == null) {
            Intrinsics.checkNotNullParameter(null, "callbackOnSubscriptionInfoAvailable");
            throw null;
        }

        // Each product type is synced only if setup has created its manager. If the client is
        // ready but no subscription manager exists, the caller's callback is never run.
        if (billingClient.isReady())
        {
            if (hasInAppSkuManager())
            {
                // The sync runs before updateAllowedAppCount and checkPurchaseStatus, the same two
                // calls made after setup.
                inAppSkuManager.syncPurchasesLocallyFromGooglePlay();
                purchaseFlowManager.updateAllowedAppCount();
                subscriptionFlowManager.checkPurchaseStatus();
            }
            if (hasSubsSkuManager())
            {
                subsSkuManager.syncPurchasesLocallyFromGooglePlay();
                // The caller's callback is wrapped so that the unlimited state is refreshed before
                // it runs. This is the only path by which the callback reaches the caller.
                subsSkuManager.UpdateSubscriptionsRetry(
                        new RefreshSubscriptionsCallback(callbackOnSubscriptionInfoAvailable));
            }
            // Checked again after the syncs above. History for both product types is queried only
            // while the client is still ready.
            if (billingClient.isReady()) {
                billingClient.queryPurchaseHistoryAsync("inapp", HistoryListeners.IN_APP);
                billingClient.queryPurchaseHistoryAsync("subs", HistoryListeners.SUBS);
            }
        }
    }

    /** Calls {@link #loadSkuInfo} with a no-op callback when bit 1 of the mask is set. */
    public static void loadSkuInfoWithDefaults(final BillingManager manager, final Function0 callback, final int mask)
    {
        // For example, mask 1 (or 3) replaces whatever callback was passed with
        // NoOpCallback.INSTANCE. Mask 0 (or 2) passes the callback through, so a null callback
        // then fails loadSkuInfo's null check.
        manager.loadSkuInfo((mask & 1) != 0 ? NoOpCallback.INSTANCE : callback);
    }

    public final InAppSkuManager getInAppSkuManager()
    {
        return inAppSkuManager;
    }

    public final SubsSkuManager getSubsSkuManager()
    {
        return subsSkuManager;
    }

    /**
     * Returns false until a setup with response OK has created the in-app manager.
     */
    public final boolean hasInAppSkuManager()
    {
        return inAppSkuManager != null;
    }

    /**
     * Returns false until a setup with response OK has created the subscription manager.
     */
    public final boolean hasSubsSkuManager()
    {
        return subsSkuManager != null;
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases)
    {
        // Every throwable, including the checked Exception for an unknown SKU, is rethrown
        // unchanged through sneakyThrow. This lets it leave this listener method, which declares
        // no checked exceptions.
        try {
            if (billingResult == null) {
                Intrinsics.checkNotNullParameter(null, "billingResult");
                throw null;
            }
            // The bundle stays empty except on the default branch, which adds the response code.
            Bundle parameters = new Bundle();
            int errorResponseCode = billingResult.getResponseCode();
            switch (errorResponseCode)
            {
                case 0:
                    // An OK result with a null or empty list has nothing to store, so it is only
                    // logged as an analytics event.
                    if ((purchases != null) && !purchases.isEmpty())
                    {
                        for (Purchase purchase : purchases)
                        {
                            String sku = purchase.getSku();
                            Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                            ProtectLevel[] inAppSkus = ProtectLevel.values();
                            // The id lists are rebuilt for each purchase from the two enums:
                            // in-app ids come from ProtectLevel.displayName and subscription ids
                            // from SubscriptionSku.skuId.
                            ArrayList inAppSkuIds = new ArrayList(inAppSkus.length);
                            for (ProtectLevel inAppSku : inAppSkus) {
                                inAppSkuIds.add(inAppSku.displayName);
                            }
                            SubscriptionSku[] subscriptionSkus = SubscriptionSku.values();
                            ArrayList subscriptionSkuIds = new ArrayList(subscriptionSkus.length);
                            for (SubscriptionSku subscriptionSku : subscriptionSkus) {
                                subscriptionSkuIds.add(subscriptionSku.skuId);
                            }
                            // The in-app list is checked first, so a SKU found in both lists
                            // counts as in-app. A SKU found in neither is UNKNOWN.
                            int purchaseType = (inAppSkuIds.contains(sku) ? ProductType.IN_APP
                                    : subscriptionSkuIds.contains(sku) ? ProductType.SUBS
                                    : ProductType.UNKNOWN).ordinal();

                            // The cases rely on ProductType's declaration order, so reordering
                            // that enum changes which branch runs.
                            switch (purchaseType)
                            {
                                case 0:
                                    // The throw ends the loop, so purchases later in the same list
                                    // are not handled.
                                    throw new Exception("App received an unknown purchase update");

                                case 1:
                                {
                                    InAppSkuManager _inAppSkuManager = inAppSkuManager;
                                    // A SKU classed as in-app but absent from this manager's key
                                    // map is dropped without being stored. MapsKt.getValue throws
                                    // NoSuchElementException if the level is missing from the info
                                    // map.
                                    if (_inAppSkuManager.skuNamesByKey.containsKey(purchase.getSku()))
                                    {
                                        ProtectLevel inAppSkuKey = (ProtectLevel) MapsKt.getValue(
                                                _inAppSkuManager.skuNamesByKey, purchase.getSku());
                                        ProtectLevel inAppSku = (ProtectLevel) MapsKt.getValue(
                                                _inAppSkuManager.skuNamesByKey, purchase.getSku());
                                        InAppSkuInfo inAppSkuInfo = (InAppSkuInfo) MapsKt.getValue(
                                                _inAppSkuManager.getInAppSkuMap(), inAppSku);
                                        // The purchase is attached to its level's info whatever
                                        // its state, so a pending purchase is recorded too.
                                        inAppSkuInfo.purchaseInfo = purchase;

                                        // Only a purchase whose state is 1 (PURCHASED) starts ProcessPurchaseJob
                                        // in the manager's scope. Any other is only stored.
                                        if (purchase.getPurchaseState() == 1) {
                                            BuildersKt.launch(_inAppSkuManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                    new ProcessPurchaseJob(_inAppSkuManager, purchase));
                                        }

                                        // A pending listener is one-shot: it receives the
                                        // purchase, then its entry is removed. A later update for
                                        // the same level therefore does not call it again.
                                        Map pendingListeners = _inAppSkuManager.pendingListeners;
                                        if (pendingListeners.containsKey(inAppSkuKey)) {
                                            Function1 listener = (Function1) MapsKt.getValue(pendingListeners, inAppSkuKey);
                                            listener.invoke(purchase);
                                            Map _listeners = _inAppSkuManager.pendingListeners;
                                            if (_listeners.containsKey(inAppSkuKey)) {
                                                _listeners.remove(inAppSkuKey);
                                            }
                                        }
                                    }
                                    break;
                                }
                                case 2:
                                {
                                    SubsSkuManager _subsSkuManager = subsSkuManager;
                                    // Subscriptions follow the in-app path but launch no
                                    // processing job. The purchase is stored on its SKU info, and
                                    // any waiting callback is called once and then removed.
                                    if (_subsSkuManager.skuNameMap.containsKey(purchase.getSku())) {
                                        SubscriptionSku subscriptionSkuKey = (SubscriptionSku) MapsKt.getValue(
                                                _subsSkuManager.skuNameMap, purchase.getSku());
                                        SubsSkuInfo subscriptionSkuInfoRef = (SubsSkuInfo) MapsKt.getValue(
                                                _subsSkuManager.subsSkuMap, subscriptionSkuKey);
                                        subscriptionSkuInfoRef.purchaseInfo = purchase;

                                        Map callbacks = _subsSkuManager.callbacksBySku;
                                        if (callbacks.containsKey(subscriptionSkuKey)) {
                                            Function1 callback = (Function1) MapsKt.getValue(
                                                    callbacks, subscriptionSkuKey);
                                            callback.invoke(purchase);
                                            Map _callbacksBySku = _subsSkuManager.callbacksBySku;
                                            if (_callbacksBySku.containsKey(subscriptionSkuKey)) {
                                                _callbacksBySku.remove(subscriptionSkuKey);
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        Context _activityContext = activity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(_activityContext, "activity.applicationContext");
                        Analytics.logEvent(_activityContext, "any_purchase_ok_but_empty", parameters);
                    }
                    break;

                case 1:
                {
                    // Response 1 (user cancelled) is only logged, and no dialog is shown.
                    Timber.d("User Cancelled Purchase");
                    Context _activityContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(_activityContext, "activity.applicationContext");
                    Analytics.logEvent(_activityContext, "any_purchase_user_cancelled", parameters);
                    break;
                }

                default:
                {
                    Context _activityContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(_activityContext, "activity.applicationContext");
                    // Any other code is recorded as response_code in the event, and then the
                    // generic Play error dialog is shown.
                    parameters.putInt("response_code", billingResult.getResponseCode());
                    Analytics.logEvent(_activityContext, "any_purchase_error", parameters);
                    BillingDialogs.showGooglePlayErrorDialog(activity);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /** Refreshes the unlimited state, then runs the caller's callback. */
    private final class RefreshSubscriptionsCallback extends Lambda implements Function0
    {
        private final Function0<Unit> callbackOnSubscriptionInfoAvailable;

        RefreshSubscriptionsCallback(final Function0<Unit> callbackOnSubscriptionInfoAvailable) {
            super(0);
            this.callbackOnSubscriptionInfoAvailable = callbackOnSubscriptionInfoAvailable;
        }

        @Override
        public Object invoke() {
            // The unlimited state is refreshed first, so the caller's callback runs after it.
            readyUnlimitedManager.refreshUnlimitedState();
            callbackOnSubscriptionInfoAvailable.invoke();
            return Unit.INSTANCE;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
