/*
 * Works out how many apps may be protected and sells higher limits. The constructor builds a
 * sorted map from app-count limit to level, taking two limits from remote config and
 * Integer.MAX_VALUE for unlimited. updateAllowedAppCount turns subscription and in-app purchase
 * state into a stored maximum, then starts a coroutine that enforces it. trimProtectedApps
 * unprotects apps one at a time until the count fits. showPurchaseDialog picks the cheapest level
 * above a required count and shows a buy-or-subscribe dialog, or a status dialog when billing
 * cannot offer it. The caller must assign inAppSkuManager and unlimitedManager before using
 * updateAllowedAppCount.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import app.binding.ViewIds;
import app.analytics.Analytics;
import app.analytics.RemoteConfigKey;
import app.analytics.StringResolver;
import app.database.AppDao;
import app.database.AppItem;
import app.home.coroutines.UnlimitedNavigation;
import androidx.navigation.NavDirections;
import app.prefs.PrefKey;
import app.util.DialogHelper;
import app.util.PreferenceStore;

import com.android.billingclient.api.SkuDetails;
import com.zalmenix.android.spylock.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import androidx.navigation.Navigation;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import timber.log.Timber;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ProtectedAppManager {
    public final Activity activity;
    /**
     * Assigned just before the purchase dialog is shown; onDone and onSubscribe dismiss whatever
     * it holds, so it must point at the dialog on screen when a button is tapped.
     */
    public AlertDialog currentDialog;
    public final Context context;
    /**
     * Reverse of allowedAppLimits, level to the number of apps it allows; the dialog uses it to
     * fill the [LIMIT] placeholder.
     */
    public final Map<ProtectLevel, Integer> appLimitSkuMap;
    /**
     * Keyed by app-count limit in ascending order, so firstKey is the cheapest level and lastKey
     * the most generous.
     */
    public final SortedMap<Integer, ProtectLevel> allowedAppLimits;
    /**
     * These two managers are set from outside; updateAllowedAppCount throws if either is null,
     * while showPurchaseDialog shows the not-initialized dialog when inAppSkuManager is null.
     */
    public InAppSkuManager inAppSkuManager;
    public SubscriptionManager unlimitedManager;

    public ProtectedAppManager(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        Pair[] limits = new Pair[3];
        StringResolver localized = StringResolver.INSTANCE;
        // The config value is read as a long and cast to int, so a value above Integer.MAX_VALUE
        // would wrap.
        Integer level1Limit = (int) localized.getConfigValue(this.context, RemoteConfigKey.protected_app_level_1_number_of_app).asLong();
        limits[0] = new Pair<>(level1Limit, ProtectLevel.protect_app_level_1);
        Integer level2Limit = (int) localized.getConfigValue(this.context, RemoteConfigKey.protected_app_level_2_number_of_app).asLong();
        limits[1] = new Pair<>(level2Limit, ProtectLevel.protect_app_level_2);
        // Integer.MAX_VALUE marks unlimited; the dialog tests for this exact value to choose the
        // unlimited button text.
        limits[2] = new Pair<>(Integer.MAX_VALUE, ProtectLevel.protect_app_unlimited);
        TreeMap<Integer, ProtectLevel> sortedLimits = new TreeMap<>();
        // Pairs go in array order, so if both config limits are equal, say 5, level 2 overwrites
        // level 1 under key 5 and the map holds only two entries.
        MapsKt.putAll(sortedLimits, limits);
        this.allowedAppLimits = sortedLimits;
        // Reverse lookup: level -> number of apps it allows
        Iterable<Map.Entry<Integer, ProtectLevel>> entries = this.allowedAppLimits.entrySet();
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        // With at most three entries the computed capacity is below 16, so 16 is always used here.
        Map<ProtectLevel, Integer> skuLimits = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Map.Entry<Integer, ProtectLevel> entry : entries) {
            Integer key = entry.getKey();
            skuLimits.put(entry.getValue(), key);
        }
        this.appLimitSkuMap = skuLimits;
    }

    public static final void trimProtectedApps(ProtectedAppManager manager, AppDao protectedApps) {
        List<AppItem> apps = protectedApps.getProtectedAppsSync();
        // Example: a stored maximum of 3 with 5 protected apps takes this branch; after two passes
        // through RefreshLimitsAction the count is 3 and the check fails.
        if (apps.size() > manager.getMaxAllowedApps()) {
            // The last element of the DAO's list is removed first, so list order decides which app
            // loses protection.
            AppItem app = CollectionsKt.last(apps);
            Function0<Unit> onRemoved = new RefreshLimitsAction(manager, protectedApps);
            Timber.d("Removing " + app.label + " from protected");
            app.isProtected = false;
            app.timeAddedToProtected = 0L;
            protectedApps.update(app);
            Timber.d("Removed " + app.label + " from protected");
            // Re-enters this method through RefreshLimitsAction, removing one app per call until
            // the count no longer exceeds the maximum.
            onRemoved.invoke();
        }
    }

    /**
     * Recomputes and stores the maximum number of protected apps, then launches
     * EnforceAppLimitCoroutine on the main dispatcher.
     */
    public final void updateAllowedAppCount() {
        ensureInAppSkuManager();
        if (this.unlimitedManager == null) {
            // sneakyThrow lets the checked Exception escape without a throws clause on this
            // method.
            throw sneakyThrow(new Exception("unlimitedManager should always be initialized when this function is called"));
        }
        int maxAllowed;
        // An active unlimited subscription wins over any in-app purchase and stores
        // Integer.MAX_VALUE.
        if (this.unlimitedManager.isUnlimited()) {
            maxAllowed = Integer.MAX_VALUE;
            saveMaxAllowedApps(maxAllowed);
        } else if (this.inAppSkuManager.getPurchasesLoaded()) {
            Map<Integer, ProtectLevel> purchasedLimits = new LinkedHashMap<>();
            for (Map.Entry<Integer, ProtectLevel> entry : this.allowedAppLimits.entrySet()) {
                if (this.inAppSkuManager.getInAppSku(entry.getValue()).isPurchased()) {
                    purchasedLimits.put(entry.getKey(), entry.getValue());
                }
            }
            TreeMap<Integer, ProtectLevel> filterIfSkuPurchased = new TreeMap<>(purchasedLimits);
            if (!filterIfSkuPurchased.isEmpty()) {
                // Example: with limits 3 and 10 both bought, the TreeMap holds {3, 10} and lastKey
                // gives 10; with none bought, the remote default applies.
                maxAllowed = filterIfSkuPurchased.lastKey().intValue();
            } else {
                maxAllowed = getDefaultAllowedApps();
            }
            saveMaxAllowedApps(maxAllowed);
        }
        // A fresh Job per call gives each launch its own scope; the coroutine starts in every
        // branch above, even when nothing was saved.
        CompletableJob job = JobKt.Job(null);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnforceAppLimitCoroutine(this));
    }

    public final void ensureInAppSkuManager() {
        if (this.inAppSkuManager == null) {
            throw sneakyThrow(new Exception("inAppSkuManager should always be initialized when this function is called"));
        }
    }

    /**
     * Offers the lowest level whose limit exceeds requiredCount. The caller's listener always
     * hears back, through the dialog callbacks or directly in the status branches.
     */
    public final void showPurchaseDialog(int requiredCount, final PurchaseListener nextLevelPurchaseListener) {
        final class LimitLabel extends Lambda<String> implements Function1<Integer, String> {
            LimitLabel() {
                super(1);
            }

            @Override
            public String invoke(Integer id) {
                int intValue = id.intValue();
                Context applicationContext = activity.getApplicationContext();
                return StringResolver.resolve(applicationContext, intValue);
            }
        }
        Function1<Integer, String> limitLabel = new LimitLabel();
        // Only the levels that allow more apps than currently required
        Map<Integer, ProtectLevel> higherLimits = new LinkedHashMap<>();
        for (Map.Entry<Integer, ProtectLevel> entry : this.allowedAppLimits.entrySet()) {
            int limit = entry.getKey().intValue();
            // Strictly greater: with limits 3, 10 and unlimited, a requiredCount of 3 keeps 10 and
            // unlimited, while 10 keeps only unlimited.
            if (requiredCount < limit) {
                higherLimits.put(entry.getKey(), entry.getValue());
            }
        }
        TreeMap<Integer, ProtectLevel> sortedMap = new TreeMap<>(higherLimits);
        Timber.d(String.valueOf(this.allowedAppLimits));
        boolean hasHigherLevel = !sortedMap.isEmpty();
        // The assert only runs with assertions enabled; otherwise an empty map makes firstKey
        // throw NoSuchElementException.
        assert hasHigherLevel : "Assertion failed";
        // The smallest qualifying limit is chosen, so the user is offered the next step up rather
        // than the largest.
        final ProtectLevel level = sortedMap.get(sortedMap.firstKey());
        Timber.d(level + " required to perform this action");
        // A null manager or unloaded purchases falls through to the not-initialized dialog at the
        // end of the method.
        if (this.inAppSkuManager != null && this.inAppSkuManager.getPurchasesLoaded()) {
            // When the level can be bought, the full dialog is built; otherwise owned, pending or
            // unavailable status is reported below.
            if (this.inAppSkuManager.canPurchase(level)) {
                BuyOrSubscribeListener subscribeListener = new BuyOrSubscribeListener() {
                    @Override
                    public void onBuy() {
                        PurchaseListener purchaseListener = new PurchaseListener() {
                            @Override
                            public void onFinished() {
                                onDone();
                                nextLevelPurchaseListener.onFinished();
                            }

                            @Override
                            public void onDone() {
                                // Each outcome callback calls this first, closing the purchase
                                // dialog before the caller's listener runs.
                                ProtectedAppManager.this.currentDialog.dismiss();
                            }

                            @Override
                            public void onAlreadyOwned() {
                                onDone();
                                nextLevelPurchaseListener.onAlreadyOwned();
                            }

                            @Override
                            public void onSubscribed() {
                                onDone();
                                nextLevelPurchaseListener.onSubscribed();
                            }

                            @Override
                            public void onPurchaseComplete() {
                                onDone();
                                // The allowed count is recomputed before the caller hears of the
                                // purchase, so the caller sees the new limit.
                                ProtectedAppManager.this.updateAllowedAppCount();
                                nextLevelPurchaseListener.onPurchaseComplete();
                            }
                        };
                        ProtectedAppManager.this.inAppSkuManager.launchPurchaseFlow(level, purchaseListener);
                    }

                    @Override
                    public void onSubscribe() {
                        // Subscribing leaves the purchase flow and navigates to the unlimited
                        // screen from the main nav host, then closes the dialog.
                        NavDirections directions = UnlimitedNavigation.unlimitedNavigation();
                        Navigation.findNavController(ProtectedAppManager.this.activity, R.id.nav_host_fragment_main).navigate(directions);
                        ProtectedAppManager.this.currentDialog.dismiss();
                    }
                };
                ensureInAppSkuManager();
                Function1<Integer, String> titleMapper = new PurchaseTitleMapper(this);
                InAppSkuInfo inAppSkuInfo = this.inAppSkuManager.getInAppSku(level);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_buy_or_subscribe, null);
                ((TextView) inflate.findViewById(ViewIds.title)).setText(titleMapper.invoke(Integer.valueOf(R.string.spylock_protected_app_billing_dialog_title)));
                ((TextView) inflate.findViewById(ViewIds.subtitle)).setText(titleMapper.invoke(Integer.valueOf(R.string.spylock_protected_app_billing_dialog_subtitle)));
                ((ImageView) inflate.findViewById(ViewIds.buy_image)).setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_app_limit_logo));
                TextView buyButton = (TextView) inflate.findViewById(ViewIds.buy_button);
                // MapsKt.getValue looks the level up in the reverse map; each level chosen above
                // comes from allowedAppLimits, so it has an entry.
                Integer num = MapsKt.getValue(this.appLimitSkuMap, level);
                String buttonText;
                SkuDetails skuDetails;
                if (num == null || num.intValue() != 2147483647) {
                    // Example: a level allowing 10 apps replaces [LIMIT] in the buy-button
                    // template with 10; the unlimited level uses its own template instead.
                    buttonText = StringsKt.replace(titleMapper.invoke(Integer.valueOf(R.string.spylock_protected_app_billing_dialog_buy_button)), "[LIMIT]", String.valueOf(num.intValue()), false);
                    skuDetails = inAppSkuInfo.skuDetails;
                } else {
                    buttonText = titleMapper.invoke(Integer.valueOf(R.string.spylock_protected_app_billing_dialog_buy_button_unlimited));
                    skuDetails = inAppSkuInfo.skuDetails;
                }
                String price = skuDetails.getPrice();
                // Both templates then have [PRICE] replaced by the SKU's formatted price string.
                buyButton.setText(StringsKt.replace(buttonText, "[PRICE]", price, false));
                buyButton.setOnClickListener(new ConfirmClickListener(this, level, titleMapper, inAppSkuInfo, subscribeListener));
                Context applicationContext = this.activity.getApplicationContext();
                BillingDialogs.showBuyOrSubscribeDialog(inflate, applicationContext, subscribeListener);
                builder.setView(inflate);
                // Cancel button and back-press cancel each log a CANCELLED event for this level
                // and call onFinished on the caller's listener.
                builder.setNegativeButton(limitLabel.invoke(Integer.valueOf(R.string.spylock_generic_dialog_button_cancel)),
                        new PurchaseNegativeListener(builder, limitLabel, level, nextLevelPurchaseListener));
                PurchaseCancelListener dismissListener = new PurchaseCancelListener(builder, limitLabel, level, nextLevelPurchaseListener);
                builder.setOnCancelListener(dismissListener);
                Analytics.logPurchaseEvent(this.context, Analytics.PurchaseEvent.PRESENT_OFFER, level);
                AlertDialog create = builder.create();
                // Stored before the dialog is shown so that onDone and onSubscribe can dismiss it.
                this.currentDialog = create;
                // PurchaseResultAction passed with the dialog calls onFinished on the caller's
                // listener when DialogHelper invokes it.
                DialogHelper.show(this.activity, create, new PurchaseResultAction(nextLevelPurchaseListener));
                return;
            }
            InAppSkuInfo inAppSku = this.inAppSkuManager.getInAppSku(level);
            // Already owned: shows the owned notice and reports onAlreadyOwned.
            if (inAppSku.isPurchased()) {
                BillingDialogs.showAlreadyPurchasedDialog(this.activity);
                nextLevelPurchaseListener.onAlreadyOwned();
                return;
            }
            // Pending purchase: shows the pending notice and reports onSubscribed to the caller.
            if (inAppSku.isPending()) {
                BillingDialogs.showPendingPurchaseDialog(this.activity);
                nextLevelPurchaseListener.onSubscribed();
                return;
            }
            Analytics.logEvent(this.context, level.displayName);
            Activity activity = this.activity;
            StringResolver localized = StringResolver.INSTANCE;
            Context applicationContext = activity.getApplicationContext();
            // EnsureInitAction refreshes SKU details once and then calls this method again with
            // the same arguments.
            BillingDialogs.showNoInternetDialog(activity, localized.resolve(applicationContext, R.string.spylock_protected_app_billing_dialog_title),
                    new EnsureInitAction(this, requiredCount, nextLevelPurchaseListener));
            nextLevelPurchaseListener.onAlreadyOwned();
            return;
        }
        Analytics.logEvent(this.context, Analytics.Event.on_protected_app_purchase);
        Activity activity2 = this.activity;
        StringResolver localized2 = StringResolver.INSTANCE;
        Context applicationContext3 = activity2.getApplicationContext();
        BillingDialogs.showNotInitializedDialog(activity2, localized2.resolve(applicationContext3, R.string.spylock_protected_app_billing_dialog_title));
        nextLevelPurchaseListener.onAlreadyOwned();
    }

    public final void saveMaxAllowedApps(int maxAllowed) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(this.context).edit();
        // apply writes the preference asynchronously; a later getMaxAllowedApps in this process
        // still reads the new value.
        editor.putInt(PrefKey.MAX_NUMBER_OF_APP_PROTECTED_ALLOWED_KEY.name(), maxAllowed).apply();
    }

    public final int getDefaultAllowedApps() {
        return (int) StringResolver.getConfigValue(this.context, RemoteConfigKey.protected_app_default_number_of_app).asLong();
    }

    public final int getMaxAllowedApps() {
        SharedPreferences preferences = PreferenceStore.getPreferences(this.context);
        // Until a maximum has been saved, the remote-config default is returned.
        return preferences.getInt(PrefKey.MAX_NUMBER_OF_APP_PROTECTED_ALLOWED_KEY.name(), getDefaultAllowedApps());
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets a checked exception propagate unchecked; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // Reconnects the billing manager, then retries the purchase dialog
    static final class EnsureInitAction extends Lambda<Unit> implements Function0<Unit> {
        final ProtectedAppManager manager;
        final int requiredCount;
        final PurchaseListener nextLevelPurchaseListener;

        EnsureInitAction(ProtectedAppManager manager, int requiredCount, PurchaseListener nextLevelPurchaseListener) {
            super(0);
            this.manager = manager;
            this.requiredCount = requiredCount;
            this.nextLevelPurchaseListener = nextLevelPurchaseListener;
        }

        @Override
        public Unit invoke() {
            InAppSkuManager inAppSkuManager = this.manager.inAppSkuManager;
            // RetryPurchaseAction is the callback here; it calls showPurchaseDialog with the
            // requiredCount and listener kept in this action.
            inAppSkuManager.asyncUpdateInAppSkuDetailsOnce(new RetryPurchaseAction(this));
            return Unit.INSTANCE;
        }
    }
}
