package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.util.DialogHelper;
import com.android.billingclient.api.BillingBroadcastManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.util.BillingHelper;
import com.zalmenix.android.spylock.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import shared.text.ContextStrings;
import unnamed.HistoryListeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Owns the Play billing client and the SKU managers, and receives purchase updates.
 */
public final class BillingManager implements PurchasesUpdatedListener {

    /**
     * The client and the three flow managers are built before connecting. Setup can report back
     * synchronously, and its success branch reads those managers.
     */
    public BillingManager(final Activity activity)
    {
        if (activity == null) {
            Intrinsics.a("activity");
            throw null;
        }
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        // The client gets the application context, not the activity, and a null one is rejected
        // here.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new BillingClientImpl(applicationContext, 0, 0, true, this);
        this.purchaseFlowManager = new ProtectedAppManager(this.activity);
        this.subscriptionFlowManager = new ScreenLockBilling(this.activity);
        // SubscriptionManager takes the two managers created just above, so these lines must keep
        // this order.
        this.readyUnlimitedManager = new SubscriptionManager(this.activity, this.purchaseFlowManager, this.subscriptionFlowManager);
        this.startBillingConnection();
    }

    public final Activity activity;
    public BillingClient billingClient;
    public InAppSkuManager inAppSkuManager;
    public ProtectedAppManager purchaseFlowManager;
    public SubsSkuManager subsSkuManager;
    public ScreenLockBilling subscriptionFlowManager;
    public SubscriptionManager readyUnlimitedManager;

    /** Connects the billing client to the Play billing service and reports the result to the listener. */
    public final void startBillingConnection()
    {
        // A new listener is made on every call, one per connection attempt.
        final BillingClientStateListener listener = new BillingClientStateListener()
        {
            @Override
            public void onBillingServiceDisconnected()
            {
                // Reconnects at once on each disconnect. Nothing here delays or limits the
                // attempts.
                startBillingConnection();
            }

            @Override
            public void onBillingSetupFinished(final BillingResult billingResult)
            {
                if (billingResult == null) {
                    Intrinsics.a("billingResult");
                    throw null;
                }

                //all other response codes
                if (billingResult.a != 0)
                {
                    Activity activity = BillingManager.this.activity;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.a.f = ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                            R.string.spylock_billing_dialog_not_sign_in_to_google_play_title);
                    builder.a.h = ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                            R.string.spylock_billing_dialog_not_sign_in_to_google_play_body);
                    builder.a(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                            R.string.spylock_generic_dialog_button_close),
                            NoOpCancelListener.INSTANCE);
                    AlertDialog dialog = builder.a();
                    Intrinsics.a(dialog, "builder.create()");
                    DialogHelper.show(activity, dialog, null);
                }
                else {
                    // Each successful setup replaces both SKU managers with new instances bound to
                    // the current client.
                    inAppSkuManager = new InAppSkuManager(activity, billingClient);
                    SubsSkuManager _subsSkuManager = subsSkuManager = new SubsSkuManager(
                            activity, billingClient);
                    SubscriptionManager _readyUnlimitedManager = readyUnlimitedManager;
                    // Wiring comes first, so updateAllowedAppCount and checkPurchaseStatus run
                    // only after the new SKU managers are set.
                    _readyUnlimitedManager.skuManager = _subsSkuManager;
                    ProtectedAppManager _manager = purchaseFlowManager;
                    _manager.inAppSkuManager = inAppSkuManager;
                    _manager.unlimitedManager = _readyUnlimitedManager;
                    _manager.updateAllowedAppCount();
                    ScreenLockBilling _slyBilling = subscriptionFlowManager;
                    _slyBilling.inAppSkuManager = inAppSkuManager;
                    _slyBilling.unlimitedManager = readyUnlimitedManager;
                    _slyBilling.checkPurchaseStatus();
                }
            }
        };
        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult result;
        // A client that already passes a() is not bound again, and the stored result goes straight
        // to the listener.
        if (client.a()) {
            BillingHelper.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = e.b.a.a.t.m;
        } else {
            int clientState = client.a_4;
            // State 1 means a connection is under way and 3 means the client was closed. Both end
            // without binding.
            if (clientState == 1) {
                BillingHelper.b("BillingClient", "Client is already in the process of connecting to billing service.");
                result = e.b.a.a.t.d;
            } else if (clientState == 3) {
                BillingHelper.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = e.b.a.a.t.n;
            } else {
                // The client is marked as connecting before binding. It is reset to 0 below if
                // binding fails, so a later call can try again.
                client.a_4 = 1;
                BillingBroadcastManager broadcastManager = client.d;
                BillingBroadcastManager.BillingBroadcastReceiver receiver = broadcastManager.b;
                Context context = broadcastManager.a_4;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag keeps the purchases-updated receiver from being registered twice across
                // repeated attempts.
                if (!receiver.b) {
                    context.registerReceiver(receiver.this$0.b, filter);
                    receiver.b = true;
                }
                BillingHelper.a("BillingClient", "Starting in-app billing setup.");
                // The listener is handed to this connection. When the bind succeeds, this method
                // never calls it.
                client.i_4 = client.new BillingServiceConnection(listener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first service resolved for the Play Store package is tried.
                List<ResolveInfo> services = client.e_4.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String message;
                        // Binding goes ahead only when that service belongs to com.android.vending
                        // and has a class name.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName component = new ComponentName(packageName, name);
                            Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE.
                            if (client.e_4.bindService(explicitIntent, client.i_4, 1)) {
                                BillingHelper.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        BillingHelper.b("BillingClient", message);
                    }
                }
                // Every path that gets here failed to bind: no service, the wrong package, or a
                // refused bind.
                client.a_4 = 0;
                BillingHelper.a("BillingClient", "Billing service unavailable on device.");
                result = e.b.a.a.t.c;
            }
        }
        // Reached only when no bind was started, so the listener runs synchronously on the
        // caller's thread.
        listener.onBillingSetupFinished(result);
    }

    /**
     * Does nothing while the client fails a(), and in that case the callback never runs.
     */
    public final void loadSkuInfo(final Function0<Unit> callbackOnSubscriptionInfoAvailable)
    {
        if (callbackOnSubscriptionInfoAvailable == null) {
            Intrinsics.a("callbackOnSubscriptionInfoAvailable");
            throw null;
        }

        if (billingClient.a())
        {
            // The SKU managers exist only after a successful setup, so each block is skipped until
            // then.
            if (hasInAppSkuManager())
            {
                inAppSkuManager.syncPurchases();
                purchaseFlowManager.updateAllowedAppCount();
                subscriptionFlowManager.checkPurchaseStatus();
            }
            if (hasSubsSkuManager())
            {
                subsSkuManager.syncSubsPurchasesLocally();
                // The caller's callback is reached only through this refresh. Without a
                // subscription manager it never runs.
                subsSkuManager.updateAllSubscriptionInfo(
                        new RefreshSubscriptionsCallback(callbackOnSubscriptionInfoAvailable));
            }
            // Checked again after the syncs above. History for both product types is queried only
            // while the client still passes a().
            if (billingClient.a()) {
                billingClient.a("inapp", HistoryListeners.IN_APP);
                billingClient.a("subs", HistoryListeners.SUBS);
            }
        }
    }

    /** Calls {@link #loadSkuInfo} with a no-op callback when bit 1 of the mask is set. */
    public static void loadSkuInfo$default(final BillingManager manager, final Function0 callback, final int mask)
    {
        // Example: mask 1 passes NoOpCallback and drops callback, while mask 0 passes callback
        // unchanged.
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

    public final boolean hasInAppSkuManager()
    {
        return inAppSkuManager != null;
    }

    public final boolean hasSubsSkuManager()
    {
        return subsSkuManager != null;
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases)
    {
        // Every throwable, including the checked exception below, is rethrown unchanged through
        // sneakyThrow.
        try {
            if (billingResult == null) {
                Intrinsics.a("billingResult");
                throw null;
            }
            Bundle parameters = new Bundle();
            int errorResponseCode = billingResult.a;
            switch (errorResponseCode)
            {
                case 0:
                    // An OK result with a null or empty list is only logged, not treated as an
                    // error.
                    if ((purchases != null) && !purchases.isEmpty())
                    {
                        for (Purchase purchase : purchases)
                        {
                            String sku = purchase.c();
                            Intrinsics.a(sku, "purchase.sku");
                            InAppSku[] inAppSkus = InAppSku.values();
                            ArrayList inAppSkuIds = new ArrayList(inAppSkus.length);
                            for (InAppSku inAppSku : inAppSkus) {
                                inAppSkuIds.add(inAppSku.sku);
                            }
                            SubscriptionSku[] subscriptionSkus = SubscriptionSku.values();
                            ArrayList subscriptionSkuIds = new ArrayList(subscriptionSkus.length);
                            for (SubscriptionSku subscriptionSku : subscriptionSkus) {
                                subscriptionSkuIds.add(subscriptionSku.sku);
                            }
                            // In-app ids are checked first, so an id present in both enums is
                            // handled as in-app.
                            int purchaseType = (inAppSkuIds.contains(sku) ? PurchaseType.IN_APP
                                    : subscriptionSkuIds.contains(sku) ? PurchaseType.SUBS
                                    : PurchaseType.UNKNOWN).ordinal();

                            // The cases rely on PurchaseType's declaration order, so reordering
                            // that enum changes which branch runs.
                            switch (purchaseType)
                            {
                                case 0:
                                    // An unknown id aborts the whole update, and purchases after
                                    // it in the list are not handled.
                                    throw new Exception("App received an unknown purchase update");

                                case 1:
                                {
                                    InAppSkuManager _inAppSkuManager = inAppSkuManager;
                                    // Ids missing from skuByName are skipped without any log.
                                    if (_inAppSkuManager.skuByName.containsKey(purchase.c()))
                                    {
                                        InAppSku inAppSkuKey = (InAppSku) n.o.h_2.a(
                                                _inAppSkuManager.skuByName, purchase.c());
                                        InAppSku inAppSku = (InAppSku) n.o.h_2.a(
                                                _inAppSkuManager.skuByName, purchase.c());
                                        InAppSkuInfo inAppSkuInfo = (InAppSkuInfo) n.o.h_2.a(
                                                _inAppSkuManager.inAppSkuMap, inAppSku);
                                        inAppSkuInfo.purchase = purchase;

                                        // Only a purchase whose a() is 1 starts ProcessPurchaseJob
                                        // in the manager's scope. Any other is only stored.
                                        if (purchase.a() == 1) {
                                            n.p.j.d.a(_inAppSkuManager.scope, null, null,
                                                    new ProcessPurchaseJob(_inAppSkuManager, purchase, null), 3, null);
                                        }

                                        Map pendingListeners = _inAppSkuManager.pendingListeners;
                                        // A pending listener fires at most once because it is
                                        // removed right after it runs. If it throws, it stays
                                        // registered.
                                        if (pendingListeners.containsKey(inAppSkuKey)) {
                                            Function1 listener = (Function1) n.o.h_2.a(pendingListeners, inAppSkuKey);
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
                                    if (_subsSkuManager.skuByName.containsKey(purchase.c())) {
                                        SubscriptionSku subscriptionSkuKey = (SubscriptionSku) n.o.h_2.a(
                                                _subsSkuManager.skuByName, purchase.c());
                                        SubscriptionInfo2 subscriptionSkuInfoRef = (SubscriptionInfo2) n.o.h_2.a(
                                                _subsSkuManager.subsSkuMap, subscriptionSkuKey);
                                        // Unlike the in-app case, a subscription update starts no
                                        // job here. It is only stored and reported.
                                        subscriptionSkuInfoRef.purchase = purchase;

                                        Map callbacks = _subsSkuManager.callbacksBySku;
                                        // Same one-shot rule as the in-app listeners.
                                        if (callbacks.containsKey(subscriptionSkuKey)) {
                                            Function1 callback = (Function1) n.o.h_2.a(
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
                        Intrinsics.a(_activityContext, "activity.applicationContext");
                        Analytics.logEvent(_activityContext, "any_purchase_ok_but_empty", parameters);
                    }
                    break;

                case 1:
                {
                    Object[] args = new Object[0];
                    s.a.a.d.a("User Cancelled Purchase", args);
                    Context _activityContext = activity.getApplicationContext();
                    Intrinsics.a(_activityContext, "activity.applicationContext");
                    Analytics.logEvent(_activityContext, "any_purchase_user_cancelled", parameters);
                    break;
                }

                default:
                {
                    Context _activityContext = activity.getApplicationContext();
                    Intrinsics.a(_activityContext, "activity.applicationContext");
                    // Only this branch records the value, and it returns right after showing the
                    // Play error dialog.
                    parameters.putInt("response_code", billingResult.a);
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
            // The state is refreshed first so the caller's callback sees the new unlimited state.
            readyUnlimitedManager.refreshUnlimitedState();
            callbackOnSubscriptionInfoAvailable.invoke();
            return Unit.INSTANCE;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged. The return
        // type exists only so callers can write throw.
        throw (T) thrown;
    }
}
