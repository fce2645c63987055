/*
 * Robolectric tests that start MainActivity through HomeFragmentTest.launchHome, use the home
 * screen-lock switch and the offer dialog it opens, and check the UnlimitedFragment that appears,
 * what a purchase attempt does and what the home app counter shows. Every test begins and ends
 * with BillingClientImpl.setPurchasesForTest called with no SKUs, so a purchase set by one test
 * does not carry into the next. startHome keeps the ActivityController in a field, and only the
 * purchase test uses it later to pause and resume the activity. HomeFragmentTest.settle is called
 * after each click or lifecycle change, before the next lookup or assertion.
 */
package com.zalmenix.android.spylock.ui.unlimited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;


import com.android.billingclient.api.BillingClientImpl;
import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.home.HomeFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.api.ApiClient;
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
        // Called with no SKUs, so each test starts with no purchase held.
        BillingClientImpl.setPurchasesForTest();
    }

    @After
    public void clearPurchases() {
        // Called again after each test to undo the yearly SKU that the purchase test sets.
        BillingClientImpl.setPurchasesForTest();
    }

    private MainActivity startHome() throws InterruptedException {
        // Kept in the field so that a test can later pause and resume this same activity.
        controller = HomeFragmentTest.launchHome();
        return controller.get();
    }


    /** Home's screen-lock switch on, unpaid: the offer opens; "subscribe" leads to the unlimited screen. */
    private View openUnlimitedFromTheScreenLockOffer(MainActivity activity) throws InterruptedException {
        // With no purchase held, this click opens the screen-lock offer dialog rather than turning
        // the lock on.
        activity.findViewById(R.id.screenlock_switch).performClick();
        HomeFragmentTest.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.subscribe_button).performClick();
        HomeFragmentTest.settle();
        // Fails here if the subscribe click did not navigate, so callers can rely on the returned
        // view being the unlimited screen.
        assertTrue(HomeFragmentTest.shown(activity) instanceof UnlimitedFragment);
        return HomeFragmentTest.shown(activity).getView();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with this id is not a TextView, and
        // NullPointerException if no view under root has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsBothPlansAtTheStandInsPrices() throws Exception {
        View screen = openUnlimitedFromTheScreenLockOffer(startHome());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.subscription_panel).getVisibility());
        // The feature table must hold exactly five child rows.
        assertEquals(5, ((android.view.ViewGroup) screen.findViewById(R.id.feature_table)).getChildCount());
        assertEquals("$1.49 a month", text(screen, R.id.monthly_price));
        assertEquals("$9.99 a year", text(screen, R.id.yearly_price));
        assertEquals("7 days free", text(screen, R.id.yearly_free_trial));
        // At 12 × $1.49 = $17.88 a year on the monthly plan, $9.99 is about 56% of that, which
        // matches 44% off.
        assertEquals("44% off", text(screen, R.id.yearly_subprice));
    }

    @Test
    public void buyingAPlanOnTheUnpaidStandInEndsCancelledAndTheAppStaysLimited() throws Exception {
        MainActivity activity = startHome();
        View screen = openUnlimitedFromTheScreenLockOffer(activity);

        // Starting a purchase with no purchase held makes the billing flow end USER_CANCELED, and
        // the assertions below check what follows from that.
        screen.findViewById(R.id.monthly_section).performClick();
        HomeFragmentTest.settle();

        // ShadowLog records the analytics log lines, so the cancellation is found by its
        // event-name prefix under the FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("any_purchase_user_cancelled")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.billingManager.readyUnlimitedManager.isUnlimited());
        assertEquals("Unlimited", text(screen, R.id.title));
        // 3 is the app limit without a purchase; the purchase test expects ∞ on home instead.
        assertEquals(3, activity.billingManager.purchaseFlowManager.getMaxAllowedApps());
    }

    @Test
    public void anUnlimitedPurchaseShowsTheManagementPanelAndHomeCountsToInfinity() throws Exception {
        // try-with-resources stops the server even when an assertion fails.
        try (SubscriptionServer server = SubscriptionServer.start()) {
            // Set before startHome so that ApiClient calls from the launched activity go to this
            // server.
            ApiClient.baseUrl = server.url();
            MainActivity activity = startHome();
            View screen = openUnlimitedFromTheScreenLockOffer(activity);

            // The expiry is one day after now: 86_400_000 ms = 24 × 60 × 60 × 1000.
            server.addSubscription("unlimited_yearly", "token-unlimited_yearly", System.currentTimeMillis() + 86_400_000L, true);
            BillingClientImpl.setPurchasesForTest("unlimited_yearly");
            // Pause and then resume run the activity's lifecycle callbacks again; the test relies
            // on this for the app to pick up the new purchase.
            controller.pause().resume();
            // Settles at most 20 times and stops once the app reports unlimited, so a check that
            // never finishes ends in failed assertions rather than a hang.
            for (int i = 0; i < 20 && !activity.billingManager.readyUnlimitedManager.isUnlimited(); i++) {
                HomeFragmentTest.settle();
            }
            HomeFragmentTest.settle();

            assertEquals(View.VISIBLE, screen.findViewById(R.id.subscription_management).getVisibility());
            assertEquals("You have the yearly plan", text(screen, R.id.manage_text));
            // Back returns to home, whose counter must now read 0 out of an unlimited number.
            activity.onBackPressed();
            HomeFragmentTest.settle();
            assertEquals("0 / ∞", text(HomeFragmentTest.shown(activity).getView(), R.id.app_count));
        }
    }

    @Test
    public void switchingTheScreenLockOnUnpaidLeavesItOff() throws Exception {
        MainActivity activity = startHome();
        CompoundButton screenLock = activity.findViewById(R.id.screenlock_switch);
        screenLock.performClick();
        HomeFragmentTest.settle();
        // The title shows that the latest dialog is the screen-lock offer and not some other
        // dialog.
        assertEquals("Screen lock", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        ShadowDialog.getLatestDialog().cancel();
        HomeFragmentTest.settle();
        assertFalse(screenLock.isChecked());
        // false is the default for a key that was never written, so this passes whether the
        // preference is missing or stored as false.
        assertFalse(PreferenceStore.getPreferences(app).getBoolean(PrefKey.SCREEN_LOCKED_ACTIVATED_KEY.name(), false));
    }
}
