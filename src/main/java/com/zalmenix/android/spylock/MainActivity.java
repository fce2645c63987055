/*
 * Main screen that binds its layout to LiveData fields for the subscription banner, the expiry
 * text and the manage button, and decides on each resume whether to show the PIN lock screen. The
 * launch intent sets launchState to UNLOCKED only when it carries this process's token; otherwise
 * the state is DEFAULT. onStop puts the state back to DEFAULT, so coming back to the screen runs
 * the lock check again. The BillingManager created in onCreate drives refreshSubscriptionState,
 * which runs on each resume and whenever the unlimited flag changes in preferences. onDestroy
 * tears down the billing manager and the preference listener. The class also keeps a start count
 * and a resumed flag in preferences.
 */
package com.zalmenix.android.spylock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.billing.BillingManager;
import app.billing.SubscriptionManager;
import app.billing.SubscriptionSku;
import app.constants.BackPressAction;
import app.common.support.helper.IntentHelper;
import app.constants.ExtraKey;
import app.constants.LaunchState;
import com.app.android.core.constants.MainActivityLaunchState;
import app.prefs.PrefKey;
import app.ui.binding.ActivityMainBinding;
import app.lock.password.PasscodeManager;
import app.onboarding.AppModeResolver;
import com.app.android.core.remote.AnalyticsManager;
import app.analytics.StringResolver;
import app.util.DebugLog;
import app.util.LogTag;
import app.util.PreferenceStore;
import com.zalmenix.android.spylock.password.PasswordActivity;
import com.zalmenix.android.spylock.services.permission.PermissionService;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlinx.coroutines.JobKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.NoWhenBranchMatchedException;

/**
 * Main screen of the app.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the preference listener is registered, so the listener's refresh
     * calls always find it set.
     */
    public BillingManager billingManager;
    // Home hides the bottom navigation while the keyboard is open; this app has none to show.
    public final MutableLiveData<Integer> bottomNavigationVisibility = new MutableLiveData<>(View.VISIBLE);

    /**
     * Sets the bottom-navigation LiveData back to VISIBLE.
     */
    public final void showBottomNavigation() {
        bottomNavigationVisibility.setValue(View.VISIBLE);
    }
    /**
     * onResume may switch this to UNLOCKED when the app mode is not active, and onStop resets it
     * to DEFAULT.
     */
    public MainActivityLaunchState launchState = MainActivityLaunchState.DEFAULT;

    /** Sent by this app's own screens with the UNLOCKED launch state; new in each process. */
    public static final String UNLOCK_TOKEN = java.util.UUID.randomUUID().toString();

    /**
     * The banner and the manage button start hidden.
     */
    public final MutableLiveData<Integer> bannerVisibility = new MutableLiveData<>(View.GONE);
    /**
     * Holds the formatted expiry message. It stays empty until the expiry updater runs with an
     * active paid plan.
     */
    public final MutableLiveData<String> expiryText = new MutableLiveData<>("");
    public final MutableLiveData<Integer> manageButtonVisibility = new MutableLiveData<>(View.GONE);

    /**
     * Set in onCreate, and the activity is passed in as the binding variable so the layout can
     * read these LiveData fields.
     */
    public ActivityMainBinding binding;

    /**
     * On shared preferences changed listener.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public final void onSharedPreferenceChanged(
                        SharedPreferences preferences, String key) {
                    // Only the unlimited flag triggers a refresh, and changes to other keys are
                    // ignored. The listener lives in a field because SharedPreferences keeps
                    // registered listeners only through weak references.
                    if (PrefKey.IS_UNLIMITED_KEY.name().equals(key)) {
                        refreshSubscriptionState();
                    }
                }
            };

    /**
     * Process intent.
     *
     * @param intent the received intent
     */
    public final void processIntent(Intent intent) {
        // This activity is exported for the launcher, so any app can send the extra: UNLOCKED
        // counts only with this process's token, which the app's own screens add. A missing or
        // unknown value, or one without the token, falls back to DEFAULT.
        this.launchState = MainActivityLaunchState.UNLOCKED.name().equals(intent
                .getStringExtra(ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name()))
                && UNLOCK_TOKEN.equals(intent.getStringExtra(
                ExtraKey.MAIN_ACTIVITY_UNLOCK_TOKEN.name()))
                ? MainActivityLaunchState.UNLOCKED : MainActivityLaunchState.DEFAULT;

        // For example, an intent that says UNLOCKED but carries no token, or the token from an
        // earlier process, leaves launchState at DEFAULT.
        Timber.d("processIntent = " + intent + "; launchState = "
                + this.launchState);
    }

    /**
     * Updates the subscription banner and, once subscriptions are available, the expiry text.
     */
    public final void refreshSubscriptionState() {
        // An unlimited account gets View.VISIBLE (0) for the banner, and any other account gets
        // View.GONE (8).
        bannerVisibility.setValue(Boolean.valueOf(billingManager.readyUnlimitedManager.isUnlimited()) ? 0 : 8);

        // The updater runs as a callback after the subscription manager has checked purchased
        // subscriptions and refreshed expired ones. Without a subscription manager, the expiry
        // text and the manage button keep their current values.
        if (billingManager.hasSubsSkuManager()) {
            billingManager.subsSkuManager.asyncEnsureAllSubscriptionPurchasedHaveSubscriptionInfoAvailableAndUpdateIfExpired(new SubscriptionExpiryUpdater());
        }
    }

    /**
     * Updates the expiry text and the manage-subscription button.
     */
    private final class SubscriptionExpiryUpdater extends Lambda implements Function0 {
        /**
         * An arity of 0 matches Function0, since invoke takes no arguments.
         */
        SubscriptionExpiryUpdater() {
            super(0);
        }

        @Override
        public Object invoke() {
            SubscriptionManager subscriptionManager = getBillingManager().readyUnlimitedManager;
            boolean hasAnySubscriptionThatIStillHave;

            // Plan ordinal 0 counts as held without any check, while ordinals 1 and 2 require the
            // monthly or yearly SKU to be active. Any other ordinal throws.
            switch (subscriptionManager.getSubscriptionType().ordinal()) {
                case 0:
                    hasAnySubscriptionThatIStillHave = true;
                    break;

                case 1:
                    hasAnySubscriptionThatIStillHave =
                            subscriptionManager.isActive(SubscriptionSku.unlimited_monthly);
                    break;

                case 2:
                    hasAnySubscriptionThatIStillHave =
                            subscriptionManager.isActive(SubscriptionSku.unlimited_yearly);
                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Only an active paid plan (ordinal 1 or 2) gets an expiry text and a visible manage
            // button. Ordinal 0 or an inactive plan hides the button and leaves expiryText
            // unchanged.
            if (hasAnySubscriptionThatIStillHave) {
                if (getBillingManager().readyUnlimitedManager.getSubscriptionType().ordinal() != 0) {
                    String template = StringResolver.resolve(
                            getApplicationContext(), R.string.spylock_subscription_banner_expiry);

                    SubscriptionManager expiryManager = getBillingManager().readyUnlimitedManager;
                    // Stays Long.MIN_VALUE when isInitialized() is false or the plan ordinal is
                    // 0.
                    long expiryTime = Long.MIN_VALUE;
                    if (expiryManager.isInitialized()) {
                        switch (expiryManager.getSubscriptionType().ordinal()) {
                            case 0:
                                break;
                            case 1:
                                expiryTime = expiryManager.getExpiryMillis(SubscriptionSku.unlimited_monthly);
                                break;
                            case 2:
                                expiryTime = expiryManager.getExpiryMillis(SubscriptionSku.unlimited_yearly);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }

                    Calendar calendarExpiry = Calendar.getInstance();
                    // The Calendar uses the device's default time zone, so for example 0 ms shown
                    // in UTC formats as 01-01-1970 00:00:00.
                    calendarExpiry.setTime(new Date(expiryTime));
                    String expiryDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
                            .format(calendarExpiry.getTime());

                    // String.replace swaps every occurrence of the [DATE] placeholder, not only
                    // the first.
                    expiryText.setValue(template.replace("[DATE]", expiryDate));
                    manageButtonVisibility.setValue(0);
                } else {
                    manageButtonVisibility.setValue(8);
                }
            } else if (!hasAnySubscriptionThatIStillHave) {
                manageButtonVisibility.setValue(8);
            }

            // A Function0 must return an object, so Unit.INSTANCE stands for "no result".
            return Unit.INSTANCE;
        }
    }

    /**
     * Activity onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.log(LogTag.MAIN_ACTIVITY, "IN onCreate");

        // Set before super.onCreate so the window is built with this theme.
        setTheme(R.style.AppTheme);
        DebugLog.log(LogTag.MAIN_ACTIVITY, "setTheme");

        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Timber.d("SavedInstanceState is null");
        }

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Read the launch state from the starting intent.
        final Intent intent = getIntent();
        // Reads the launch state from the starting intent before the first onResume checks it.
        processIntent(intent);

        // Setting the lifecycle owner lets the layout observe the MutableLiveData fields; without
        // it, value changes would not reach the views.
        this.binding.setActivity(this);
        this.binding.setLifecycleOwner(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Created before the preference listener is registered, because that listener calls
        // refreshSubscriptionState, which reads this field.
        billingManager = new BillingManager(this);
        DebugLog.log(LogTag.MAIN_ACTIVITY, "billing manager init");

        SharedPreferences preferences = PreferenceStore.getPreferences(getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        DebugLog.log(LogTag.MAIN_ACTIVITY, "registerOnSharedPreferenceChangeListener");

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        DebugLog.log(LogTag.MAIN_ACTIVITY, "supportActionBar");

        StringResolver.fetchAndActivate(getApplicationContext());
        DebugLog.log(LogTag.MAIN_ACTIVITY, "fetchAndActivate");
        DebugLog.log(LogTag.MAIN_ACTIVITY, "OUT onCreate");
    }

    /**
     * Activity onNewIntent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent = " + intent);
        // A later intent replaces launchState the same way the starting intent did, including
        // falling back to DEFAULT when it has no token.
        if (intent != null) {
            processIntent(intent);
        }
    }

    public final BillingManager getBillingManager() {
        return this.billingManager;
    }

    public final void onManageSubscription(View view) {
        // Opens the subscription management page in whichever app handles the web link.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions"));
        startActivity(intent);
    }

    /**
     * Activity onStart.
     */
    @Override
    public void onStart() {
        Timber.d("onStart");
        super.onStart();

        // Get and increment the main activity start counter
        final Context applicationContext = this.getApplicationContext();
        final SharedPreferences preferences = PreferenceStore.getPreferences(applicationContext);
        // The first start reads the default 0 and stores 1, and each later start adds 1.
        final long analyticsOnStartCount =
                preferences.getLong(PrefKey.ANALYTICS_N_MAIN_ACTIVITY_START_KEY.name(), 0);

        final SharedPreferences.Editor editor = PreferenceStore.getPreferences(applicationContext).edit();
        editor.putLong(PrefKey.ANALYTICS_N_MAIN_ACTIVITY_START_KEY.name(), analyticsOnStartCount + 1).apply();
    }

    /**
     * Activity onResume.
     */
    @Override
    public void onResume() {

        Timber.d("onResume");
        super.onResume();

        AnalyticsManager.companion.recordResume(getApplicationContext());

        // Refresh the billing state.
        BillingManager billingManager = this.billingManager;
        BillingManager.loadSkuInfoWithDefaults(billingManager, null, 1);

        // Apply the subscription state to the UI
        refreshSubscriptionState();

        // Register that the main activity is running now
        PreferenceStore
                .getPreferences(getApplicationContext())
                .edit()
                .putBoolean(PrefKey.MAIN_ACTIVITY_RESUMED_KEY.name(), true)
                .apply();

        // Stop permission service if it was started
        Context context = getApplicationContext();
        // If the service is not running, stopService just returns false.
        context.stopService(new Intent(context, PermissionService.class));

        Timber.d("MainActivityLaunchStates = " + this.launchState);

        // The lock screen is considered only for the DEFAULT launch state. onStop resets
        // launchState to DEFAULT each time the activity leaves the screen.
        if (this.launchState == MainActivityLaunchState.DEFAULT) {
            // When the app mode is not active, no lock is shown and the state becomes UNLOCKED, so
            // later resumes skip this check until onStop resets it.
            if (!AppModeResolver.companion.isActive(context)) {
                this.launchState = MainActivityLaunchState.UNLOCKED;
            } else {
                // Active mode requires a stored PIN; without one, a checked Exception propagates
                // out of onResume.
                if (!PasscodeManager.Companion.hasUserPin(context)) {
                    throw sneakyThrow(new Exception(
                            "The user should have set a password at this stage, check your code, "
                                    + "something must be wrong"));
                }

                // Start the pin password activity
                SharedPreferences preferences =
                        PreferenceStore.getPreferences(context);

                // The value -1 is the default when the key is missing, and it is handled the same
                // as no PIN.
                int userPin = preferences.getInt(PrefKey.USER_PIN_KEY.name(), -1);
                if (userPin == -1) {
                    throw sneakyThrow(new Exception("Password not set on calling "
                            + "startPasswordActivityToLockSpyLock, should never happen!"));
                }

                // The start goes through the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                final Intent passwordIntent = IntentHelper.createIntent(context, PasswordActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(
                                ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name(),
                                LaunchState.UNLOCK_SPYLOCK_INAPP.name())
                        .putExtra(
                                ExtraKey.PACKAGENAME_PASSWORD_CALLED_FOR.name(),
                                context.getApplicationInfo().packageName)
                        .putExtra(ExtraKey.USER_PIN_INT.name(), userPin)
                        .putExtra(
                                ExtraKey.PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION.name(),
                                BackPressAction.GO_TO_HOME_SCREEN.name());

                // launchState is not changed here; it becomes UNLOCKED only through an intent that
                // carries the token.
                context.startActivity(passwordIntent);
            }
        }
    }

    /**
     * Activity onPause.
     */
    @Override
    public void onPause() {
        Timber.d("onPause");

        // Cleared before super.onPause, so the flag reads false as soon as the screen leaves the
        // foreground, and onResume sets it back to true.
        PreferenceStore.getPreferences(getApplicationContext()).edit()
                .putBoolean(PrefKey.MAIN_ACTIVITY_RESUMED_KEY.name(), false).apply();

        super.onPause();
    }

    /**
     * Activity onStop.
     */
    @Override
    public void onStop() {
        Timber.d("onStop");

        // Resetting here sends an activity that returns from the background through the lock check
        // in onResume again.
        this.launchState = MainActivityLaunchState.DEFAULT;
        super.onStop();
    }

    /**
     * Activity onDestroy.
     */
    @Override
    public void onDestroy() {
        // Covers the case where onCreate never reached the BillingManager creation.
        if (this.billingManager != null) {
            BillingManager billingManager = this.billingManager;
            if (billingManager.hasInAppSkuManager()) {
                // Cancelling the coroutine scopes stops pending SKU and purchase work tied to this
                // activity.
                JobKt.cancel(billingManager.inAppSkuManager.scope.getCoroutineContext(), null);
            }
            if (billingManager.hasSubsSkuManager()) {
                JobKt.cancel(billingManager.subsSkuManager.scope.getCoroutineContext(), null);
            }

            // End the billing client connection
            billingManager.billingClient.endConnection();
        }

        final Context applicationContext = this.getApplicationContext();
        // Matches the registration in onCreate, so no refresh runs against a destroyed activity.
        PreferenceStore
                .getPreferences(applicationContext)
                .unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        super.onDestroy();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked throwable is rethrown unchanged
        // without a throws clause. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)" so the compiler sees that the path ends there.
        throw (T) thrown;
    }
}
