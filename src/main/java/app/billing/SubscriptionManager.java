/*
 * Keeps the app's unlimited flag in preferences in step with Play subscription state for the
 * monthly and yearly unlimited SKUs. skuManager is assigned from outside after construction; until
 * then isInitialized is false, and the per-SKU queries return false, NONE or Long.MIN_VALUE
 * instead of touching it. refreshUnlimitedState, which requires skuManager to be set, checks both
 * SKUs and either sets the flag through activateUnlimited or clears it through
 * handleCancelledSubscription. Each flag write is followed by refreshing the protected-app and
 * screen-lock purchase managers, and isUnlimited reads the flag back.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import app.binding.ViewIds;
import app.prefs.PrefKey;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.firebase.SubscriptionPurchase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SubscriptionManager {
    /**
     * Left null by the constructor; it must be assigned before refreshUnlimitedState is called,
     * which throws otherwise.
     */
    public SubsSkuManager skuManager;

    public final Activity activity;
    public final ProtectedAppManager protectedPurchaseManager;
    public final ScreenLockBilling screenLockPurchaseManager;
    public final Context context;
    public final List<SubscriptionSku> unlimitedSkus;

    public SubscriptionManager(Activity activity, ProtectedAppManager protectedPurchaseManager, ScreenLockBilling screenLockPurchaseManager) {
        // Each null argument makes checkNotNullParameter throw with the parameter name, so the
        // throw null lines are not reached.
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        }
        if (protectedPurchaseManager == null) {
            Intrinsics.checkNotNullParameter(protectedPurchaseManager, "protectedAppPurchaseManager");
            throw null;
        }
        if (screenLockPurchaseManager == null) {
            Intrinsics.checkNotNullParameter(screenLockPurchaseManager, "screenLockPurchaseManager");
            throw null;
        }

        this.activity = activity;
        this.protectedPurchaseManager = protectedPurchaseManager;
        this.screenLockPurchaseManager = screenLockPurchaseManager;
        // Preferences are read and written through the application context rather than the
        // activity.
        this.context = this.activity.getApplicationContext();
        // The order is fixed as monthly then yearly, and refreshUnlimitedState scans both entries.
        this.unlimitedSkus = CollectionsKt.listOf(new SubscriptionSku[]{SubscriptionSku.unlimited_monthly, SubscriptionSku.unlimited_yearly});
    }

    /**
     * Marks the user unlimited, then refreshes the two other managers after the flag is written.
     */
    public final void activateUnlimited() {
        Context context = this.context;
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        PrefKey unlimitedKey = PrefKey.IS_UNLIMITED_KEY;
        // The flag is stored under the literal key IS_UNLIMITED_KEY, the same string that
        // isUnlimited and handleCancelledSubscription use; apply updates the in-memory preferences
        // at once and saves to disk in the background.
        PreferenceStore.getPreferences(context).edit().putBoolean("IS_UNLIMITED_KEY", true).apply();
        this.protectedPurchaseManager.updateAllowedAppCount();
        this.screenLockPurchaseManager.checkPurchaseStatus();
    }

    /**
     * Clears the unlimited flag and refreshes both managers. The cancellation dialog appears only
     * when the flag was still set, so a second call in a row finds it false and shows nothing.
     */
    public final void handleCancelledSubscription() {
        if (isUnlimited()) {
            Activity activity = this.activity;
            // The activity field was checked non-null in the constructor, so this branch does not
            // throw.
            if (activity == null) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                throw null;
            }
            // Resolves string resource ids to text for the dialog labels and for the feedback
            // listener.
            Function1<Integer, String> stringResolver = new ActivityStringResolver(activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_subscription, null);
            Intrinsics.checkExpressionValueIsNotNull(dialogView, "dialogView");
            TextView titleView = (TextView) dialogView.findViewById(ViewIds.title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "dialogView.title");
            titleView.setText(stringResolver.invoke(Integer.valueOf(R.string.spylock_subscription_cancelled_dialog_title)));
            TextView subtitleView = (TextView) dialogView.findViewById(ViewIds.subtitle);
            Intrinsics.checkExpressionValueIsNotNull(subtitleView, "dialogView.subtitle");
            subtitleView.setText(stringResolver.invoke(Integer.valueOf(R.string.spylock_subscription_cancelled_dialog_subtitle)));
            ((ImageView) dialogView.findViewById(ViewIds.image))
                    .setImageDrawable(AppCompatResources.getDrawable(activity.getApplicationContext(), R.drawable.subscription_cancelled));
            // The positive button hands the resolver and activity to FeedbackClickListener; the
            // negative button uses the shared IgnoreClickListener instance.
            builder.setPositiveButton(stringResolver.invoke(R.string.spylock_subscription_cancelled_dialog_feedback), new FeedbackClickListener(stringResolver, activity));
            builder.setNegativeButton(stringResolver.invoke(Integer.valueOf(R.string.spylock_subscription_cancelled_dialog_close)), IgnoreClickListener.INSTANCE);
            builder.setView(dialogView);
            Dialog dialog = builder.create();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
            // The user can leave the dialog only through one of its two buttons: the back key and
            // outside touches do not dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // No function runs when a finishing activity cannot show the dialog.
            DialogHelper.show(activity, dialog, null);
        }
        Context context = this.context;
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        PrefKey unlimitedKey = PrefKey.IS_UNLIMITED_KEY;
        // The flag is cleared whether or not the dialog was shown.
        PreferenceStore.getPreferences(context).edit().putBoolean("IS_UNLIMITED_KEY", false).apply();
        this.protectedPurchaseManager.updateAllowedAppCount();
        this.screenLockPurchaseManager.checkPurchaseStatus();
    }

    /**
     * Recomputes the unlimited flag from live subscription state. For example, monthly inactive
     * and yearly holding an active purchase sets the flag; neither active, or subscriptions
     * unsupported, clears it.
     */
    public final void refreshUnlimitedState() {
        try {
            if (!isInitialized()) {
                // Thrown when skuManager is unset; the catch below rethrows it unchanged through
                // sneakyThrow.
                throw new Exception("subsSkuManager should always be initialized when this function is called");
            }
            SubsSkuManager subsSkuManager = this.skuManager;
            if (subsSkuManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subsSkuManager");
                throw null;
            }
            boolean anyActive = false;
            // When subscriptions are not supported the loop is skipped and anyActive stays false.
            if (subsSkuManager.subsSupported) {
                for (SubscriptionSku subscriptionSku : this.unlimitedSkus) {
                    boolean active;
                    if (isInitialized()) {
                        SubsSkuManager subsSkuManager2 = this.skuManager;
                        if (subsSkuManager2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("subsSkuManager");
                            throw null;
                        }
                        SubsSkuInfo subsSkuState = subsSkuManager2.getSubsSkuState(subscriptionSku);
                        // An SKU counts only if it has a purchase and its state reports active;
                        // the loop keeps going after a match.
                        active = subsSkuState.hasPurchase() && subsSkuState.isActive();
                    } else {
                        active = false;
                    }
                    if (active) {
                        anyActive = true;
                    }
                }
            }
            if (anyActive) {
                activateUnlimited();
            } else {
                handleCancelledSubscription();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the purchase's expiry time, or Long.MIN_VALUE when skuManager is unset, the SKU has
     * no purchase, its purchase info is null or the expiry is null.
     */
    public final long getExpiryMillis(SubscriptionSku sku) {
        long expiry = Long.MIN_VALUE;

        if (this.isInitialized()) {
            SubsSkuManager subsSkuManager = this.skuManager;
            if (subsSkuManager != null) {
                SubsSkuInfo subsSkuState = subsSkuManager.getSubsSkuState(sku);
                if (subsSkuState.hasPurchase()) {
                    SubscriptionPurchase  subscriptionPurchase = subsSkuState.subscriptionPurchaseInfo;
                    if (subscriptionPurchase != null) {
                        Long expiryTimeMillis = subscriptionPurchase.getExpiryTimeMillis();
                        return expiryTimeMillis != null ? expiryTimeMillis : expiry;
                    }
                    return expiry;
                }
                return Long.MIN_VALUE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("subsSkuManager");
            throw null;
        }
        return Long.MIN_VALUE;
    }

    public final boolean isActive(SubscriptionSku sku) {
        if (this.isInitialized()) {
            SubsSkuManager subsSkuManager = this.skuManager;
            if (subsSkuManager != null) {
                SubsSkuInfo subsSkuState = subsSkuManager.getSubsSkuState(sku);
                // Example: with a purchase, auto-renewing and not canceled gives false, while not
                // auto-renewing or canceled gives true. Without a purchase the result is false.
                return subsSkuState.hasPurchase() && (!subsSkuState.isAutoRenewing() || subsSkuState.isCanceled());
            }
            Intrinsics.throwUninitializedPropertyAccessException("subsSkuManager");
            throw null;
        }
        return false;
    }

    public final SubscriptionType getSubscriptionType() {
        // Monthly is checked first, so if both SKUs hold valid purchases the result is MONTHLY;
        // the result is also NONE while skuManager is unset.
        return isSkuPurchased(SubscriptionSku.unlimited_monthly) ? SubscriptionType.MONTHLY : isSkuPurchased(SubscriptionSku.unlimited_yearly) ? SubscriptionType.YEARLY : SubscriptionType.NONE;
    }

    public final boolean isSkuPurchased(SubscriptionSku sku) {
        if (this.isInitialized()) {
            SubsSkuManager subsSkuManager = this.skuManager;
            if (subsSkuManager != null) {
                // Delegates to hasValidPurchaseState; the method returns false while skuManager is
                // unset.
                return subsSkuManager.getSubsSkuState(sku).hasValidPurchaseState();
            }
            Intrinsics.throwUninitializedPropertyAccessException("subsSkuManager");
            throw null;
        }
        return false;
    }


    public final boolean isUnlimited() {
        Context context = this.context;
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        PrefKey unlimitedKey = PrefKey.IS_UNLIMITED_KEY;

        // Defaults to false when the flag was never written.
        return PreferenceStore.getPreferences(context).getBoolean("IS_UNLIMITED_KEY", false);
    }

    public final boolean isInitialized() {
        return this.skuManager != null;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
