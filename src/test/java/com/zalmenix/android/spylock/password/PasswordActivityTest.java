/*
 * Tests PasswordActivity's coloured-button code entry: setting and confirming a new code, a
 * mismatched confirmation, unlocking a protected app, and the lockout after three wrong codes.
 * Intents carry launch states and extras under the string names the activity reads. enter finds
 * the colour a digit currently shows and presses a button of that colour until the digit fills the
 * game's next slot. press clicks that button's icon through its RecyclerView holder and idles the
 * main looper. Results are read back from PreferenceStore, LockoutTracker and the started intents.
 */
package com.zalmenix.android.spylock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.learner.coroutines.SecretCodeGame;
import app.lock.password.PasswordViewModel;
import app.lock.recovery.callbacks.LockoutTracker;
import app.ui.binding.ListItemButtonBindingImpl;
import app.ui.diff.BindingListAdapter;
import app.ui.diff.ButtonItem;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PasswordActivity start(Intent intent) {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        // Runs posted setup so that the buttons are bound before any digit is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent the lock watcher sends for a protected app. */
    private Intent unlockIntent(int pin) {
        return new Intent(app, PasswordActivity.class)
                .putExtra("PASSWORD_ACTIVITY_LAUNCH_STATE", "UNLOCK_PACKAGENAME")
                .putExtra("PACKAGENAME_PASSWORD_CALLED_FOR", "com.example.mail")
                .putExtra("USER_PIN_INT", pin)
                .putExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION", "GO_TO_HOME_SCREEN");
    }

    /** Presses the coloured button the digit wears until the digit fills the next code slot. */
    public static void enter(PasswordActivity activity, int digit) {
        PasswordViewModel vm = activity.passwordViewModel;
        SecretCodeGame game = vm.learner;
        // The first empty slot. enter needs at least one, since indexOf gives -1 when none is left
        // and get(-1) throws.
        int slot = game.enteredCode.indexOf(null);
        // Also stops when vm.learner is no longer the game it started with, so a replaced game
        // ends the loop.
        while (game.enteredCode.get(slot) == null && vm.learner == game) {
            // Digit items are indexed from 0 for digit 1, so digit 4 reads item 3, and digit must
            // be at least 1.
            int color = vm.currentDigitItems.get(digit - 1).color;
            for (ButtonItem button : vm.currentButtonItems) {
                // The first button of that colour is pressed, and the colour is read again on each
                // pass, because the loop may press more than once before the slot fills.
                if (button.color == color) {
                    press(activity, vm.currentButtonItems.indexOf(button));
                    break;
                }
            }
        }
    }

    static void press(PasswordActivity activity, int position) {
        RecyclerView buttons = activity.binding.buttonRecycler;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // button must be on screen.
        BindingListAdapter.Holder<?> holder = (BindingListAdapter.Holder<?>) buttons.findViewHolderForAdapterPosition(position);
        ((ListItemButtonBindingImpl) holder.binding).icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewCodeIsSetWithTheColouredButtonsAndStoredOnceConfirmed() throws Exception {
        PasswordActivity setScreen = start(new Intent(app, PasswordActivity.class)
                .putExtra("PASSWORD_ACTIVITY_LAUNCH_STATE", "SET_NEW_PASSWORD")
                .putExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION", "RETURN_TO_MAIN_ACTIVITY_UNLOCKED"));
        // 4 then 8 makes the code 48.
        enter(setScreen, 4);
        enter(setScreen, 8);
        // Confirming starts a new PasswordActivity in the confirm state.
        setScreen.binding.confirmButton.performClick();

        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals("CONFIRM_NEW_PASSWORD", confirm.getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));
        // A lock screen stays out of the history, so the set screen closes as the confirm screen opens.
        int flags = app.getPackageManager().getActivityInfo(setScreen.getComponentName(), 0).flags;
        assertTrue((flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        // The confirm intent is started as the set screen sent it.
        PasswordActivity confirmScreen = start(confirm);
        enter(confirmScreen, 4);
        enter(confirmScreen, 8);
        confirmScreen.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The two digits are stored as the int 48, and only after the confirmation matches.
        assertEquals(48, PreferenceStore.getPreferences(app).getInt("USER_PIN_KEY", -1));
        assertTrue(confirmScreen.isFinishing());
    }

    @Test
    public void aMismatchedConfirmationStoresNothingAndOkStartsSettingAgain() {
        // 48 is the code the confirmation must match, so entering 1 then 2 is a mismatch.
        PasswordActivity confirmScreen = start(new Intent(app, PasswordActivity.class)
                .putExtra("PASSWORD_ACTIVITY_LAUNCH_STATE", "CONFIRM_NEW_PASSWORD")
                .putExtra("USER_PIN_INT", 48)
                .putExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION", "RETURN_TO_MAIN_ACTIVITY_UNLOCKED"));
        enter(confirmScreen, 1);
        enter(confirmScreen, 2);
        // One second of looper time lets delayed work run, including the failure dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // -1 is the default, so nothing was stored.
        assertEquals(-1, PreferenceStore.getPreferences(app).getInt("USER_PIN_KEY", -1));
        assertEquals("SET_NEW_PASSWORD", shadowOf(app).getNextStartedActivity().getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));
    }

    @Test
    public void theRightCodeLetsTheProtectedAppThrough() {
        // commit writes at once, so the PIN is stored before the lock screen starts.
        PreferenceStore.getPreferences(app).edit().putInt("USER_PIN_KEY", 48).commit();
        PasswordActivity lock = start(unlockIntent(48));
        enter(lock, 4);
        enter(lock, 8);

        // Success starts the watcher service with the unlocked package name rather than an
        // activity.
        Intent unlocked = shadowOf(app).getNextStartedService();
        assertNotNull(unlocked);
        assertEquals("com.zalmenix.android.spylock.services.watcher.WatcherService", unlocked.getComponent().getClassName());
        assertEquals("com.example.mail", unlocked.getStringExtra("PACKAGENAME_UNLOCKED"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void theThirdWrongCodeLocksEntryForTenSeconds() {
        PreferenceStore.getPreferences(app).edit().putInt("USER_PIN_KEY", 48).commit();
        PasswordActivity lock = start(unlockIntent(48));
        // Each wrong 1, 2 adds exactly one failed attempt.
        for (int attempt = 1; attempt <= 3; attempt++) {
            enter(lock, 1);
            enter(lock, 2);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(attempt, LockoutTracker.getFailedAttempts(app));
        }

        // Remaining lockout plus the time already passed since the failure should come to the 10 s
        // lockout, within 50 ms.
        long sinceFailure = System.currentTimeMillis()
                - PreferenceStore.getPreferences(app).getLong("TIME_LAST_FAILED_PASSWORD_ATTEMPTS", 0);
        assertEquals(10_000, LockoutTracker.getRemainingLockoutMillis(app) + sinceFailure, 50);
        // During the lockout no button can be pressed.
        for (ButtonItem button : lock.passwordViewModel.currentButtonItems) {
            assertFalse(button.clickable);
        }
        // Ten seconds later (the app reads the wall clock) the countdown opens entry again.
        PreferenceStore.getPreferences(app).edit()
                .putLong("TIME_LAST_FAILED_PASSWORD_ATTEMPTS", System.currentTimeMillis() - 10_000).commit();
        // 200 ms of looper time is enough for the countdown to find the backdated lockout over.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        for (ButtonItem button : lock.passwordViewModel.currentButtonItems) {
            assertTrue(button.clickable);
        }
        // Ending the lockout leaves the lock screen open for another try.
        assertFalse(lock.isFinishing());
    }
}
