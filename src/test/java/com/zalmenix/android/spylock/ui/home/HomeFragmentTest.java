/*
 * Robolectric tests for the home screen, reached by launching MainActivity already unlocked. They
 * cover protected apps, searching and sorting the apps to add, the lock and start-on-boot
 * switches, sharing and the header menu. Tests install fake launcher apps, call launchHome, act
 * through views and then call settle, so that background work posting back to the main looper
 * finishes before they assert. settle, shown, launchHome and assertShowsWord are public static
 * because other test classes reuse them. Shared state lives in the application's preferences, the
 * app ops modes, the shadow settings and the shadow application's queues of started activities and
 * services, which tests consume in order.
 */
package com.zalmenix.android.spylock.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import java.util.List;
import java.util.function.Predicate;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import app.database.AppListAdapter;
import com.zalmenix.android.spylock.sharing.SharingBroadcastReceiver;
import java.time.Duration;
import java.util.stream.Collectors;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import app.lock.password.PasscodeManager;
import com.zalmenix.android.spylock.password.PasswordActivity;
import com.zalmenix.android.spylock.services.permission.PermissionService;
import com.zalmenix.android.spylock.services.watcher.WatcherService;
import org.robolectric.shadows.ShadowSettings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.constants.ExtraKey;
import app.prefs.PrefKey;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The Robolectric application, used for its package manager, its preferences and its queues of
     * started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a launcher activity for pkg with a MAIN/LAUNCHER intent filter, so the package
     * manager reports it as a launchable app. The tests then count it among the apps that can be
     * added.
     */
    private void install(String pkg) {
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** Runs the main looper while background work (database, billing) posts back to it. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of a 50 ms pause give background threads about a second of wall time, and
        // the looper is idled each round so the callbacks they posted run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The screen the main navigation shows. */
    public static Fragment shown(MainActivity activity) {
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment, so this returns whichever screen navigation last showed.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static HomeFragment home(MainActivity activity) {
        // The cast throws ClassCastException if home is not the shown screen, so any test using
        // this fails early when the launch did not reach home.
        return (HomeFragment) shown(activity);
    }

    /** The app started from the launcher with onboarding finished and already unlocked: home. */
    public static ActivityController<MainActivity> launchHome() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Onboarding is marked finished before the activity exists; apply updates the in-memory
        // preferences at once, so the activity sees the value when it is created.
        PreferenceStore.getPreferences(app).edit().putBoolean(PrefKey.FINISHED_ONBOARDING.name(), true).apply();
        // The launch state extra together with MainActivity.UNLOCK_TOKEN asks MainActivity to
        // start in the unlocked state.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class)
                .putExtra(ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name(), "UNLOCKED")
                .putExtra(ExtraKey.MAIN_ACTIVITY_UNLOCK_TOKEN.name(), MainActivity.UNLOCK_TOKEN);
        // setup drives the activity through create, start, post-create, resume and visible; settle
        // then lets the home screen's background loading finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    /**
     * Packages are installed before the launch so that the home screen's app list includes them.
     */
    private MainActivity startHome(String... packages) throws InterruptedException {
        for (String pkg : packages) {
            install(pkg);
        }
        return launchHome().get();
    }

    /**
     * The control shows the word: a shown text inside it, or, for a picture button, a shown text
     * laid over the button that lets presses through to it.
     */
    public static void assertShowsWord(View control, int word) {
        String text = control.getContext().getString(word);
        // For a ViewGroup the word is searched for inside it. For a plain view, such as an image
        // button, the search covers its parent, because the label is a sibling laid over the
        // button.
        View holder = control instanceof ViewGroup ? control : (View) control.getParent();
        TextView shown = (TextView) find(holder, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
        assertTrue(text + " is not shown", shown != null && shown.isShown());
        // This applies only to a sibling label. It must not take clicks, so presses fall through
        // to the button. Its bounds must also lie within the control's bounds, and both are
        // measured in the same parent's coordinates.
        if (holder != control) {
            assertFalse(shown.isClickable());
            assertTrue(control.getLeft() <= shown.getLeft() && shown.getRight() <= control.getRight()
                    && control.getTop() <= shown.getTop() && shown.getBottom() <= control.getBottom());
        }
    }

    private static void clickItem(RecyclerView recycler, int position) throws InterruptedException {
        clickItem(recycler, position, 0);
    }

    /** Clicks the item, or the view with the given id inside it (0 for the whole item). */
    private static void clickItem(RecyclerView recycler, int position, int viewId) throws InterruptedException {
        // Measuring and laying out at a fixed 2000 by 2000 forces the RecyclerView to bind view
        // holders. Without that layout pass, findViewHolderForAdapterPosition finds none.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 2000, 2000);
        android.view.View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        settle();
    }

    private static int protectedCount(HomeFragment fragment) {
        // The protected apps are read straight from the view model's list, so the count does not
        // depend on which cards the grid has bound.
        return HomeFragment.getViewModel(fragment).appItemList.getValue().size();
    }

    @Test
    public void protectsUpToTheFreeLimitThenOffersThePurchaseAndUnprotectingFreesASlot() throws Exception {
        // Four installed apps are all offered in the list to add.
        HomeFragment fragment = home(startHome("org.example.a", "org.example.b", "org.example.c", "org.example.d"));
        RecyclerView toAdd = fragment.getView().findViewById(R.id.extension_recycler);
        assertEquals(4, toAdd.getAdapter().getItemCount());
        // Clicking position 0 three times adds three different apps, because each added app leaves
        // the list and the next one moves up to position 0.
        for (int i = 0; i < 3; i++) {
            clickItem(toAdd, 0);
        }
        // Three are protected and one is left to add (4 - 3 = 1); the analytics counter in
        // preferences records the same 3.
        assertEquals(3, protectedCount(fragment));
        assertEquals(1, toAdd.getAdapter().getItemCount());
        assertEquals(3, PreferenceStore.getPreferences(app).getInt(PrefKey.ANALYTICS_N_APP_PROTECTED_KEY.name(), 0));

        // A fourth add goes past the free limit: the count stays at 3 and a dialog is shown
        // instead.
        clickItem(toAdd, 0);
        assertEquals(3, protectedCount(fragment));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView grid = fragment.getView().findViewById(R.id.protected_recycler);
        // The app's own card can't be removed: it shows no remove button.
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_action_area).isShown());
        assertShowsWord(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.app_action_area), R.string.spylock_card_app_remove_button);
        // Removing the card at position 1 drops the count to 2, which frees the slot that the next
        // add fills.
        clickItem(grid, 1, R.id.app_action_area);
        assertEquals(2, protectedCount(fragment));
        clickItem(toAdd, 0);
        assertEquals(3, protectedCount(fragment));
    }

    @Test
    public void searchingNarrowsTheAppsToAddAndClearingBringsThemBack() throws Exception {
        install("org.example.mail");
        // A label may come as styled text, not a plain string.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("org.example.mail").applicationInfo.nonLocalizedLabel =
                new android.text.SpannableString("Mail");
        HomeFragment fragment = home(startHome("org.example.notes"));
        // Clicking the header area opens the list of apps to add.
        fragment.getView().findViewById(R.id.header_area).performClick();
        settle();
        RecyclerView toAdd = fragment.getView().findViewById(R.id.extension_recycler);
        // Two apps are installed, mail and notes, so both are offered.
        assertEquals(2, toAdd.getAdapter().getItemCount());
        EditText search = fragment.getView().findViewById(R.id.extension_search_field);
        // The query narrows the list to a single entry.
        search.setText("notes");
        settle();
        assertEquals(1, toAdd.getAdapter().getItemCount());
        // A query that matches no app empties the list and shows the empty-state text instead.
        search.setText("zzz");
        settle();
        TextView empty = fragment.getView().findViewById(R.id.extension_empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No app matches your search", empty.getText().toString());
        View clear = fragment.getView().findViewById(R.id.extension_clear_search_field);
        assertShowsWord(clear, R.string.spylock_card_app_extension_clear_search);
        clear.performClick();
        settle();
        // Clearing the field restores both entries.
        assertEquals(2, toAdd.getAdapter().getItemCount());
    }

    @Test
    public void theLockSwitchSendsForUsageAccessThenStartsTheWatcherOnceAllIsGrantedAndOffStopsIt() throws Exception {
        // A code is saved but usage access is ignored, so the switch cannot turn the lock on yet.
        PasscodeManager.Companion.saveUserPin(app, 1234);
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        HomeFragment fragment = home(startHome());
        android.widget.Switch lockSwitch = fragment.getView().findViewById(R.id.on_off_switch);
        // performClick toggles the switch as a tap would, which brings up the usage-access
        // explanation dialog.
        lockSwitch.performClick();
        settle();
        TextView dialogText = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_default_always_visible_text);
        assertEquals(app.getString(R.string.spylock_home_dialog_usage_stats_always_visible_text), dialogText.getText().toString());
        // "Proceed" sends the user to the usage access setting, with the permission watcher running.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // getNextStartedActivity and getNextStartedService each remove the oldest recorded intent,
        // so each assertion consumes what the Proceed button sent.
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(PermissionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Usage access and overlay drawing are now both granted. The switch is turned off and on
        // again so that turning it on runs with everything granted.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        lockSwitch.setChecked(false);
        settle();
        lockSwitch.setChecked(true);
        settle();
        // With every grant in place, the next service started is the watcher and not the
        // permission service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WatcherService.class.getName(), started.getComponent().getClassName());

        // getNextStoppedService removes the intent it returns, so this loop empties the queue and
        // the final assertion sees only the stop from the last switch-off.
        while (shadowOf(app).getNextStoppedService() != null) {
            // drop the stops sent while the switch was off before
        }
        lockSwitch.setChecked(false);
        settle();
        assertEquals(WatcherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Saves a code and grants usage access and overlay drawing, the state in which the lock starts
     * the watcher.
     */
    private void grantAll() {
        PasscodeManager.Companion.saveUserPin(app, 1234);
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void activateAndCloseStartsTheWatcherThenClosesTheAppAfterAMoment() throws Exception {
        grantAll();
        MainActivity activity = startHome();
        activity.findViewById(R.id.activate_and_close_button).performClick();
        settle();
        assertEquals(WatcherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        // The activity is still running right after the click. Advancing the main looper clock by
        // 800 ms lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShareButtonOpensAChooserThatReportsThePickToTheSharingReceiver() throws Exception {
        MainActivity activity = startHome();
        activity.findViewById(R.id.share_button).performClick();
        settle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.spylock_share_body), share.getStringExtra(Intent.EXTRA_TEXT));
        // FLAG_NO_CREATE returns only an existing PendingIntent and never makes a new one, so this
        // fetches the one the share button registered with request code 1. Comparing intent
        // senders shows that the chooser reports the pick to SharingBroadcastReceiver.
        PendingIntent receiver = PendingIntent.getBroadcast(app, 1, new Intent(app, SharingBroadcastReceiver.class), PendingIntent.FLAG_NO_CREATE);
        assertEquals(receiver.getIntentSender(), chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER));
    }

    /**
     * Clicks the button and checks that the password activity started with a back press returning
     * to home unlocked. It returns the launch state for the caller to compare.
     */
    private String passwordScreenOpenedBy(MainActivity activity, int button) throws InterruptedException {
        activity.findViewById(button).performClick();
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("RETURN_TO_MAIN_ACTIVITY_UNLOCKED", started.getStringExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION"));
        return started.getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE");
    }

    @Test
    public void theTutorialAndDemoButtonsOpenThePasswordScreenInTheirModes() throws Exception {
        MainActivity activity = startHome();
        // Each call consumes one started activity, so checking the two buttons in sequence leaves
        // no intent behind.
        assertEquals("TUTORIAL_PASSWORD_IN_APP", passwordScreenOpenedBy(activity, R.id.tutorial_button));
        assertEquals("DEMO_PASSWORD", passwordScreenOpenedBy(activity, R.id.demo_button));
    }

    @Test
    public void theHeaderMenuOffersToResetTheCodeAfterConfirmingTheCurrentOne() throws Exception {
        // The code 1234 saved here is expected back as USER_PIN_INT once reset is chosen.
        PasscodeManager.Companion.saveUserPin(app, 1234);
        MainActivity activity = startHome();
        // A normal start leaves the title clear of the onboarding overlay.
        assertFalse(activity.findViewById(R.id.overlay_screen).isShown());
        assertShowsWord(activity.findViewById(R.id.menu_area), R.string.spylock_home_menu_button);
        activity.findViewById(R.id.menu_area).performClick();
        settle();
        // The popup menu is added to the window manager as a window of its own. The last view
        // added is taken as the popup, and the ListView inside it holds the menu items.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView popup = (ListView) find(windows.get(windows.size() - 1), view -> view instanceof ListView);
        int position = 0;
        // The loop assumes no item order: it scans by item id until it reaches the reset-code
        // entry.
        while (((MenuItem) popup.getAdapter().getItem(position)).getItemId() != R.id.menu_reset_code) {
            position++;
        }
        assertEquals(app.getString(R.string.spylock_menu_reset_code), ((MenuItem) popup.getAdapter().getItem(position)).getTitle().toString());
        popup.performItemClick(null, position, 0);
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("CONFIRM_CURRENT_PASSWORD", started.getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));
        // A default of -1 shows whether the extra was set at all.
        assertEquals(1234, started.getIntExtra("USER_PIN_INT", -1));
    }

    /** The first view in the tree under view, itself included, that matches. */
    private static View find(View view, Predicate<View> match) {
        // A depth-first search in pre-order: it tests the view, then each child's subtree in child
        // order, so the first match in that order wins. It returns null when nothing matches.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String packages(RecyclerView recycler) {
        // Joins the package names of the adapter's current list with spaces, so an order can be
        // compared as one string.
        return ((AppListAdapter<?>) recycler.getAdapter()).getCurrentList().stream()
                .map(item -> item.packageName).collect(Collectors.joining(" "));
    }

    @Test
    public void theByNameChipOrdersTheAppsToAddByNameAndBack() throws Exception {
        HomeFragment fragment = home(startHome("org.example.zeta", "org.example.alpha"));
        RecyclerView toAdd = fragment.getView().findViewById(R.id.extension_recycler);
        // Before sorting, zeta comes before alpha, the order in which they were installed.
        assertEquals("org.example.zeta org.example.alpha", packages(toAdd));
        // The first child of the chip group is taken as the by-name chip.
        View chip = ((ViewGroup) fragment.getView().findViewById(R.id.extension_chip_group)).getChildAt(0);
        chip.performClick();
        settle();
        assertEquals("org.example.alpha org.example.zeta", packages(toAdd));
        // A second click brings back the original order, so the chip toggles.
        chip.performClick();
        settle();
        assertEquals("org.example.zeta org.example.alpha", packages(toAdd));
    }

    @Test
    public void theAppCardCornerOpensTheListToAddAndClosingItClearsTheSearch() throws Exception {
        HomeFragment fragment = home(startHome("org.example.notes"));
        View extension = fragment.getView().findViewById(R.id.extension);
        // The header area is looked up through the extension's parent, so the corner clicked is
        // the one on the card that holds the list.
        View corner = ((View) extension.getParent()).findViewById(R.id.header_area);
        RecyclerView grid = fragment.getView().findViewById(R.id.protected_recycler);
        assertEquals(View.GONE, extension.getVisibility());
        // With the list closed the grid shows two cards; opening the list leaves one.
        assertEquals(2, grid.getAdapter().getItemCount());

        corner.performClick();
        settle();
        assertEquals(View.VISIBLE, extension.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
        EditText search = fragment.getView().findViewById(R.id.extension_search_field);
        search.setText("notes");
        // Closing the list with a second click clears the text typed into the search.
        corner.performClick();
        settle();
        assertEquals(View.GONE, extension.getVisibility());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void theStartOnBootSwitchStoresItsChoiceAndItsInfoButtonShowsTheExplanation() throws Exception {
        MainActivity activity = startHome();
        activity.findViewById(R.id.startonboot_switch).performClick();
        settle();
        // The read defaults to false, so a true result means the click wrote the key.
        assertTrue(PreferenceStore.getPreferences(app).getBoolean(PrefKey.START_ON_BOOT_ACTIVATED_KEY.name(), false));

        View info = activity.findViewById(R.id.startonboot_info);
        // The explanation starts hidden and the info button shows it.
        assertEquals(View.GONE, info.getVisibility());
        assertShowsWord(activity.findViewById(R.id.startonboot_info_button), R.string.spylock_generic_dialog_more_info);
        activity.findViewById(R.id.startonboot_info_button).performClick();
        settle();
        assertEquals(View.VISIBLE, info.getVisibility());
    }
}
