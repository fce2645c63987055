package com.zalmenix.android.spylock.ui.unlimited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClientImpl;
import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.api.ApiClient;
import app.constants.ExtraKey;
import app.prefs.PrefKey;
import app.util.PreferenceStore;
import subscriptionserver.SubscriptionServer;

/** The unlimited screen and the screen-lock offer, reached through the app's own navigation. */
@RunWith(RobolectricTestRunner.class)
public class UnlimitedFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void unpaid() {
        BillingClientImpl.setPurchasesForTest();
    }

    @After
    public void clearPurchases() {
        BillingClientImpl.setPurchasesForTest();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private MainActivity startHome() throws InterruptedException {
        PreferenceStore.getPreferences(app).edit().putBoolean(PrefKey.FINISHED_ONBOARDING.name(), true).apply();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class)
                .putExtra(ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name(), "UNLOCKED");
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    private static Fragment shown(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Home's screen-lock switch on, unpaid: the offer opens; "subscribe" leads to the unlimited screen. */
    private View openUnlimitedFromTheScreenLockOffer(MainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.screenlock_switch).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.subscribe_button).performClick();
        settle();
        assertTrue(shown(activity) instanceof UnlimitedFragment);
        return shown(activity).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsBothPlansAtTheStandInsPrices() throws Exception {
        View screen = openUnlimitedFromTheScreenLockOffer(startHome());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.subscription_panel).getVisibility());
        assertEquals(5, ((android.view.ViewGroup) screen.findViewById(R.id.feature_table)).getChildCount());
        assertEquals("$1.49 a month", text(screen, R.id.monthly_price));
        assertEquals("$9.99 a year", text(screen, R.id.yearly_price));
        assertEquals("7 days free", text(screen, R.id.yearly_free_trial));
        assertEquals("44% off", text(screen, R.id.yearly_subprice));
    }

    @Test
    public void buyingAPlanOnTheUnpaidStandInEndsCancelledAndTheAppStaysLimited() throws Exception {
        MainActivity activity = startHome();
        View screen = openUnlimitedFromTheScreenLockOffer(activity);

        screen.findViewById(R.id.monthly_section).performClick();
        settle();

        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("any_purchase_user_cancelled")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.billingManager.readyUnlimitedManager.isUnlimited());
        assertEquals("Unlimited", text(screen, R.id.title));
        assertEquals(3, activity.billingManager.purchaseFlowManager.getMaxAllowedApps());
    }

    @Test
    public void anUnlimitedPurchaseShowsTheManagementPanelAndHomeCountsToInfinity() throws Exception {
        try (SubscriptionServer server = SubscriptionServer.start()) {
            ApiClient.baseUrl = server.url();
            MainActivity activity = startHome();
            View screen = openUnlimitedFromTheScreenLockOffer(activity);

            server.addSubscription("unlimited_yearly", "token-unlimited_yearly", System.currentTimeMillis() + 86_400_000L, true);
            BillingClientImpl.setPurchasesForTest("unlimited_yearly");
            controller.pause().resume();
            for (int i = 0; i < 20 && !activity.billingManager.readyUnlimitedManager.isUnlimited(); i++) {
                settle();
            }
            settle();

            assertEquals(View.VISIBLE, screen.findViewById(R.id.subscription_management).getVisibility());
            assertEquals("You have the yearly plan", text(screen, R.id.manage_text));
            activity.onBackPressed();
            settle();
            assertEquals("0 / ∞", text(shown(activity).getView(), R.id.app_count));
        }
    }

    @Test
    public void switchingTheScreenLockOnUnpaidLeavesItOff() throws Exception {
        MainActivity activity = startHome();
        CompoundButton screenLock = activity.findViewById(R.id.screenlock_switch);
        screenLock.performClick();
        settle();
        assertEquals("Screen lock", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        ShadowDialog.getLatestDialog().cancel();
        settle();
        assertFalse(screenLock.isChecked());
        assertFalse(PreferenceStore.getPreferences(app).getBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name(), false));
    }
}
