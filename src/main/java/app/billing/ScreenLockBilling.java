/*
 * Gates the screen-lock feature behind billing. checkPurchaseStatus turns the state of the
 * unlimited subscription and of the screen-lock in-app product into a stored allowed flag, which
 * isScreenLockAllowed reads back. purchaseScreenLock either explains why buying is not possible or
 * builds a buy-or-subscribe dialog. That dialog's buttons start the purchase flow, navigate to the
 * subscription screen or cancel, and outcomes reach the caller's PurchaseListener. Neither manager
 * is set by the constructor: checkPurchaseStatus throws if one is null, and purchaseScreenLock
 * treats a null inAppSkuManager as not yet initialized.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.navigation.NavDirections;

import com.zalmenix.android.spylock.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.binding.ViewIds;
import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.home.coroutines.UnlimitedNavigation;
import app.prefs.PrefKey;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import androidx.navigation.Navigation;
import timber.log.Timber;

public final class ScreenLockBilling {

    /**
     * Application context taken once in the constructor; preferences, analytics and the dialog
     * image all use it.
     */
    public final  Context context;
    public final  Activity activity;
    public final ProtectLevel feature = ProtectLevel.screen_lock;
    /**
     * A null value makes purchaseScreenLock show the not-initialized dialog and makes
     * checkPurchaseStatus throw.
     */
    public InAppSkuManager inAppSkuManager;

    /**
     * An unlimited subscription here grants screen lock regardless of the in-app purchase.
     */
    public SubscriptionManager unlimitedManager;
    /**
     * Last offer dialog built by purchaseScreenLock; the subscribe and purchase callbacks dismiss
     * whatever is stored here at the moment they run.
     */
    public AlertDialog currentDialog;

    public ScreenLockBilling(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    public final void checkInAppSkuManager() {
        if (inAppSkuManager == null) {
            // sneakyThrow rethrows the checked Exception without a throws clause; the throw
            // keyword only tells the compiler that control stops here.
            throw sneakyThrow(new Exception("inAppSkuManager should always be initialized when this function is called"));
        }
    }

    public final void checkPurchaseStatus() {
        checkInAppSkuManager();
        if (unlimitedManager == null) {
            throw sneakyThrow(new Exception("unlimitedManager should always be initialized when this function is called"));
        }

        // The subscription wins: the flag is set to true without looking at the in-app purchase.
        if (unlimitedManager.isUnlimited()) {
            setScreenLockAllowed(true);
        } else
        if (inAppSkuManager.getPurchasesLoaded()) {
            // The flag mirrors the SKU's purchased state, so a SKU that is no longer purchased
            // sets it back to false.
            setScreenLockAllowed(inAppSkuManager.getInAppSku(feature).isPurchased());

            // reset the screen locked activated status when screen lock is not allowed
            if (!isScreenLockAllowed() && PreferenceStore.getPreferences(context).getBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name(), false)) {
                PreferenceStore.getPreferences(context).edit().putBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name(), false).apply();
            }
        }
    }


    /**
     * Written with apply() under SCREEN_LOCK_ALLOWED_KEY, the key isScreenLockAllowed reads.
     */
    public final void setScreenLockAllowed(boolean allowed) {
        PreferenceStore.getPreferences(context).edit().putBoolean(PrefKey.SCREEN_LOCK_ALLOWED_KEY.name(), allowed).apply();
    }

    public final boolean isScreenLockAllowed() {
        // Defaults to false, so the feature counts as not allowed until checkPurchaseStatus has
        // stored a value.
        return PreferenceStore.getPreferences(context).getBoolean(PrefKey.SCREEN_LOCK_ALLOWED_KEY.name(), false);
    }



    /**
     * Results reach the caller only through listener. onAlreadyOwned covers the not-loaded,
     * already-purchased and no-connection paths, and onSubscribed covers a pending purchase. Once
     * the offer dialog shows, the chosen button decides which callback follows.
     */
    public final void purchaseScreenLock(final PurchaseListener listener) {
        // Resolves ids against the activity's application context at call time; it supplies the
        // not-initialized title, the cancel label and the cancel handlers.
        class LocalStringResolver extends Lambda<String> implements Function1<Integer, String> {

            LocalStringResolver() {
                super(1);
            }

            @Override
            public String invoke(Integer i) {
                return StringResolver.resolve(activity.getApplicationContext(), i);
            }
        }

        final LocalStringResolver stringResolver = new LocalStringResolver();

        Timber.d(feature + " required to perform this action");

        // if in app sku manager is not initialized, or purchases are not loaded yet
        if ((inAppSkuManager == null) || (!inAppSkuManager.getPurchasesLoaded())) {
            Analytics.logEvent(context, Analytics.Event.on_screen_lock_purchase);
            BillingDialogs.showNotInitializedDialog(activity, stringResolver.invoke(R.string.spylock_screen_lock_billing_dialog_title));
            // The caller gets onAlreadyOwned here too, so this callback alone does not mean the
            // SKU is owned.
            listener.onAlreadyOwned();

            return;
        }

        if (inAppSkuManager.canPurchase(feature)) {
            // Its methods read currentDialog when called, and the field is assigned before the
            // dialog is shown.
            BuyOrSubscribeListener buyOrSubscribeListener = new BuyOrSubscribeListener() {

                @Override
                public void onSubscribe() {
                    // Navigates the main nav host to the unlimited destination, then closes the
                    // offer; this path calls nothing on the caller's listener directly.
                    final NavDirections args = UnlimitedNavigation.unlimitedNavigation();
                    Navigation.findNavController(activity, R.id.nav_host_fragment_main).navigate(args);
                    currentDialog.dismiss();
                }

                @Override
                public void onBuy() {

                    // Wraps the caller's listener so every outcome first dismisses the offer
                    // dialog. onPurchaseComplete also reruns checkPurchaseStatus, so the allowed
                    // flag is stored before the caller hears of the purchase; this needs
                    // unlimitedManager to be set.
                    PurchaseListener purchaseListener = new PurchaseListener() {

                        public void onFinished() { onDone();  listener.onFinished(); }

                        public void onAlreadyOwned() { onDone(); listener.onAlreadyOwned(); }

                        public void onSubscribed() { onDone(); listener.onSubscribed();}

                        public void onPurchaseComplete() { onDone(); checkPurchaseStatus(); listener.onPurchaseComplete(); }

                        public void onDone() {
                           currentDialog.dismiss();
                        }
                    };

                    inAppSkuManager.launchPurchaseFlow(feature, purchaseListener);

                }
            };

            checkInAppSkuManager();
            Function1<Integer, String> dialogStringResolver = new ScreenLockStringResolver(this);

            final InAppSkuInfo inAppSkuInfo = inAppSkuManager.getInAppSku(feature);

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Inflated with a null parent because AlertDialog attaches the view through setView.
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_or_subscribe, null);

            ((TextView) dialogView.findViewById(ViewIds.title)).setText(dialogStringResolver.invoke(R.string.spylock_screen_lock_billing_dialog_title));
            ((TextView) dialogView.findViewById(ViewIds.subtitle)).setText(dialogStringResolver.invoke(R.string.spylock_screen_lock_billing_dialog_subtitle));
            ((ImageView) dialogView.findViewById(ViewIds.buy_image)).setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_screen_lock_logo));

            final TextView buyButton = (TextView) dialogView.findViewById(ViewIds.buy_button);
            String button_text = dialogStringResolver.invoke(R.string.spylock_screen_lock_billing_dialog_buy_button);
            // Replaces every literal [PRICE] token, case-sensitively, with the SKU's formatted
            // price: "Buy for [PRICE]" with price "$1.99" becomes "Buy for $1.99".
            buyButton.setText(StringsKt.replace(button_text, "[PRICE]", inAppSkuInfo.skuDetails.getPrice(), false));
            buyButton.setOnClickListener(new PurchaseClickListener(dialogStringResolver, inAppSkuInfo, buyOrSubscribeListener));

            BillingDialogs.showBuyOrSubscribeDialog(dialogView, activity.getApplicationContext(), buyOrSubscribeListener);

            builder.setView(dialogView);
            // The cancel button and the cancel listener both log CANCELLED and call the caller's
            // onFinished.
            builder.setNegativeButton(stringResolver.invoke(R.string.spylock_generic_dialog_button_cancel), new CancelClickListener(builder, stringResolver, feature, listener));
            builder.setOnCancelListener(new CancelListener(builder, stringResolver, feature, listener));

            Analytics.logPurchaseEvent(context, Analytics.PurchaseEvent.PRESENT_OFFER, feature);
            final AlertDialog dialog = builder.create();
            // Stored before showing so that the callbacks dismiss this dialog rather than an
            // earlier one.
            currentDialog = dialog;
            DialogHelper.show(activity, dialog, new PurchaseDismissAction(listener));
        } else {
            final InAppSkuInfo inAppSkuInfo = inAppSkuManager.getInAppSku(feature);
            if (inAppSkuInfo.isPurchased()) {
                BillingDialogs.showAlreadyPurchasedDialog(activity);
                listener.onAlreadyOwned();
            } else if (inAppSkuInfo.isPending()) {
                // A pending purchase is reported to the caller as onSubscribed.
                BillingDialogs.showPendingPurchaseDialog(activity);

                listener.onSubscribed();
            } else {
                // Any other state gets the no-internet dialog, with a retry through
                // RetryPurchaseAction; the event is logged under the feature's display name.
                Analytics.logEvent(context, feature.displayName);

                BillingDialogs.showNoInternetDialog(activity, StringResolver.resolve(activity.getApplicationContext(), R.string.spylock_screen_lock_billing_dialog_title), new RetryPurchaseAction(this, listener));
                listener.onAlreadyOwned();
            }
        }
    }

    // runs the purchase again through the in-app sku manager
    static final class RetryPurchaseAction extends Lambda<Unit> implements Function0<Unit> {

        /**
         * invoke reads owner.inAppSkuManager each time it runs, not at construction.
         */
        final ScreenLockBilling owner;

        final PurchaseListener listener;

        RetryPurchaseAction(ScreenLockBilling owner, PurchaseListener listener) {
            super(0);
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public Unit invoke() {
            // Passes itself to RestartScreenLockPurchaseAction as the callback for a one-time
            // refresh of SKU details; owner.inAppSkuManager must be non-null when the retry runs.
            owner.inAppSkuManager.asyncUpdateInAppSkuDetailsOnce(new RestartScreenLockPurchaseAction(this));
            return Unit.INSTANCE;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never checks and the original Throwable propagates. Callers
        // write throw sneakyThrow(...) with T inferred as RuntimeException.
        throw (T) thrown;
    }

}
