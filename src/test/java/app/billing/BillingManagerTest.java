/*
 * Builds a BillingManager on a bare AppCompatActivity and checks what its three managers report:
 * the app limit from purchaseFlowManager, screen lock from subscriptionFlowManager and the
 * unlimited state from readyUnlimitedManager. Purchases come from
 * BillingClientImpl.setPurchasesForTest, which is reset before and after every test. Database
 * calls run on a single-thread executor and wait through get(). settle pumps the main looper so
 * that results posted from background work reach the managers before the assertions.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.database.AppDao;
import app.database.AppItem;
import app.prefs.PrefKey;
import app.util.PreferenceStore;
import com.android.billingclient.api.BillingClientImpl;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.database.AppDatabase;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import subscriptionserver.SubscriptionServer;

/** The app limit, screen lock and unlimited state, as MainActivity's BillingManager sets them up. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Keeps DAO calls off the main thread and runs them in the order they are submitted.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AppCompatActivity activity;

    @Before
    public void startActivity() {
        // Called with no purchases, so each test starts as an unpaid user.
        BillingClientImpl.setPurchasesForTest();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void closeDatabase() {
        io.shutdown();
        BillingClientImpl.setPurchasesForTest();
        // Closing and clearing the singleton makes the next test's getDatabase open a fresh
        // database; the null check covers a test in which no database was opened.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    @Test
    public void unpaidGetsTheFreeLimitNoScreenLockAndIsNotUnlimited() throws Exception {
        BillingManager billing = new BillingManager(activity);
        settle();

        // 3 is the limit with no purchase at all.
        assertEquals(3, billing.purchaseFlowManager.getMaxAllowedApps());
        assertFalse(billing.subscriptionFlowManager.isScreenLockAllowed());
        assertFalse(billing.readyUnlimitedManager.isUnlimited());
    }

    @Test
    public void levelOneAndScreenLockPurchasesTakeEffectOnTheNextRefresh() throws Exception {
        BillingManager billing = new BillingManager(activity);
        settle();

        BillingClientImpl.setPurchasesForTest("protect_app_level_1", "screen_lock");
        // Queries the billing client again so that the purchases set just above reach the
        // managers; until this refresh the limit stays at 3.
        BillingManager.loadSkuInfoWithDefaults(billing, null, 1);
        settle();

        // Level one raises the limit from 3 to 10, and the screen_lock purchase grants screen
        // lock, while the app stays limited.
        assertEquals(10, billing.purchaseFlowManager.getMaxAllowedApps());
        assertTrue(billing.subscriptionFlowManager.isScreenLockAllowed());
        assertFalse(billing.readyUnlimitedManager.isUnlimited());
    }

    @Test
    public void atTheLimitTheOfferSellsLevelOneAndACancelledFlowBuysNothing() throws Exception {
        BillingManager billing = new BillingManager(activity);
        settle();

        // 3 protected apps equals the free limit, so the dialog offers the next level.
        billing.purchaseFlowManager.showPurchaseDialog(3, new PurchaseListener());
        TextView buy = ShadowDialog.getLatestDialog().findViewById(R.id.buy_button);
        assertEquals("Protect up to 10 apps for $1.99", buy.getText().toString());

        // With no purchase set up, the flow buys nothing, so the limit stays at 3.
        buy.performClick();
        settle();
        assertEquals(3, billing.purchaseFlowManager.getMaxAllowedApps());
    }

    @Test
    public void appsAboveTheLimitAreUnprotectedNewestFirst() throws Exception {
        AppDao dao = AppDatabase.getDatabase(activity).appDao();
        // Five protected apps, where timeAddedToProtected 1 to 5 orders them from oldest to
        // newest.
        io.submit(() -> {
            for (int i = 1; i <= 5; i++) {
                AppItem app = new AppItem();
                app.packageName = "com.example.app" + i;
                app.label = "App " + i;
                app.isProtected = true;
                app.timeAddedToProtected = i;
                dao.insert(app);
            }
        }).get();

        // Building the manager is the only step that triggers the trimming; the instance is not
        // kept.
        new BillingManager(activity);
        List<String> left = new ArrayList<>();
        // Polls up to 300 settles until exactly 3 remain: App 4 and App 5, the newest, must lose
        // protection, while the three oldest keep it.
        for (int i = 0; i < 300 && left.size() != 3; i++) {
            settle();
            // Cleared on each pass so that left holds only the latest read.
            left.clear();
            for (AppItem app : io.submit(dao::getProtectedAppsSync).get()) {
                left.add(app.label);
            }
        }

        assertEquals(List.of("App 1", "App 2", "App 3"), left);
    }

    @Test
    public void subscriptionKnownToTheServerMakesTheAppUnlimited() throws Exception {
        try (SubscriptionServer server = SubscriptionServer.start()) {
            ApiClient.baseUrl = server.url();
            // Registers the token with an expiry one day (86,400,000 ms) from now.
            server.addSubscription("unlimited_monthly", "token-unlimited_monthly", System.currentTimeMillis() + 86_400_000L, true);
            BillingClientImpl.setPurchasesForTest("unlimited_monthly");
            BillingManager billing = new BillingManager(activity);
            settle();

            AtomicBoolean refreshed = new AtomicBoolean();
            // loadSkuInfo takes a Kotlin function returning Unit, so the lambda returns
            // Unit.INSTANCE and sets the flag when the refresh completes.
            billing.loadSkuInfo(() -> {
                refreshed.set(true);
                return Unit.INSTANCE;
            });
            // Waits up to 300 settles until both the refresh callback has run and the server
            // reports the token acknowledged.
            for (int i = 0; i < 300 && !(refreshed.get() && server.isAcknowledged("unlimited_monthly", "token-unlimited_monthly")); i++) {
                settle();
            }

            assertTrue(billing.readyUnlimitedManager.isUnlimited());
            // Unlimited lifts the limit to Integer.MAX_VALUE and grants screen lock without a
            // screen_lock purchase.
            assertEquals(Integer.MAX_VALUE, billing.purchaseFlowManager.getMaxAllowedApps());
            assertTrue(billing.subscriptionFlowManager.isScreenLockAllowed());
            assertTrue(server.isAcknowledged("unlimited_monthly", "token-unlimited_monthly"));
        }
    }

    @Test
    public void anEndedSubscriptionIsReportedAndTheLimitsReturn() throws Exception {
        // Stores the unlimited flag with no purchase behind it, so the refresh finds nothing that
        // keeps it set.
        PreferenceStore.getPreferences(activity).edit().putBoolean(PrefKey.IS_UNLIMITED_KEY.name(), true).apply();
        BillingManager billing = new BillingManager(activity);
        settle();

        billing.loadSkuInfo(() -> Unit.INSTANCE);
        // Settles until isUnlimited turns false, for at most 100 rounds.
        for (int i = 0; i < 100 && billing.readyUnlimitedManager.isUnlimited(); i++) {
            settle();
        }

        assertFalse(billing.readyUnlimitedManager.isUnlimited());
        assertEquals(3, billing.purchaseFlowManager.getMaxAllowedApps());
        // The ending is reported in a dialog, found as the latest one shown.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("Your subscription has ended", title.getText().toString());
    }

    /**
     * Five rounds of running the main looper's queued tasks, with 10 ms sleeps between them (about
     * 50 ms in all), so that work a background thread posts during a sleep runs in the next round.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
