/*
 * Tests the lock screen's recovery dialog: entering the recovery key, the reset on the last
 * attempt, and the recovery e-mail path. Each test seeds preferences with code 48 and a
 * failed-attempt count, then builds PasswordActivity in UNLOCK_PACKAGENAME state; the count
 * decides how the dialog is reached, through the help button below 11 failures or as the dialog
 * already on screen at 11. The reset test swaps in a SecurityManager that turns System.exit into
 * an exception, so the JVM survives and the wiped preferences and restart alarm can be checked.
 * The e-mail test runs a local SubscriptionServer and points ApiClient at it.
 */
package com.zalmenix.android.spylock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import app.api.ApiClient;
import app.lock.recovery.dialog.PasswordStorage;
import app.locker.android.core.util.RecoveryEmailCallback;
import app.locker.android.core.util.RecoveryEmailSender;
import app.util.PreferenceStore;
import retrofit2.Response;
import subscriptionserver.SubscriptionServer;

/** The recovery dialog of the lock screen: the recovery key and the recovery e-mail. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests both write the lock state and read the reset's results through this store.
     */
    private final SharedPreferences prefs = PreferenceStore.getPreferences(app);

    /** The lock screen for a protected app with the code 48 set, and its recovery dialog. */
    private AlertDialog lockScreenDialog(int failedAttempts) {
        PasswordActivity lock = lockScreen(failedAttempts);
        // At 11 failures the help button is not pressed; the latest dialog is taken as is, which
        // the 11-failure test expects to already be the recovery dialog.
        if (failedAttempts < 11) {
            lock.binding.helpButton.performClick(); // "forgot code"
            idle();
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private PasswordActivity lockScreen(int failedAttempts) {
        // commit writes synchronously, so the values are stored before the activity is built.
        prefs.edit().putInt("USER_PIN_KEY", 48).putInt("NUMBER_OF_FAILED_PASSWORD_ATTEMPTS", failedAttempts)
                .putLong("TIME_LAST_FAILED_PASSWORD_ATTEMPTS", 0).commit();
        // These extras match what WatcherServiceTest asserts the watcher puts on its lock intent:
        // launch state, locked package and stored code.
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, new Intent(app, PasswordActivity.class)
                .putExtra("PASSWORD_ACTIVITY_LAUNCH_STATE", "UNLOCK_PACKAGENAME")
                .putExtra("PACKAGENAME_PASSWORD_CALLED_FOR", "com.example.mail")
                .putExtra("USER_PIN_INT", 48)
                .putExtra("PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION", "GO_TO_HOME_SCREEN")).setup().get();
        idle();
        return lock;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enterKey(AlertDialog dialog, String key) {
        ((EditText) dialog.findViewById(R.id.recovery_key_field)).setText(key);
        // The positive button submits the typed key; idling lets the result of the check reach the
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aWrongKeyShowsTheErrorUntilTypingAndKeepsTheCode() {
        AlertDialog dialog = lockScreenDialog(0);
        TextInputLayout keyLayout = dialog.findViewById(R.id.recovery_key_layout);
        enterKey(dialog, "WRONGKEY1234");

        // getError returns a CharSequence, so it is turned into a String before comparing with the
        // resource text.
        assertEquals(app.getString(R.string.spylock_recovery_key_not_valid_error_text), String.valueOf(keyLayout.getError()));
        assertTrue(dialog.isShowing());
        // The stored code stays 48 after a wrong key.
        assertEquals(48, prefs.getInt("USER_PIN_KEY", -1));
        ((EditText) dialog.findViewById(R.id.recovery_key_field)).append("5");
        // Any further typing clears the error.
        assertNull(keyLayout.getError());
    }

    @Test
    public void onTheLastAttemptTheRightKeyWipesCodeAndRecoveryDataAndRestartsAtOnboarding() {
        // An e-mail is stored first so the test can show the reset removes it too.
        prefs.edit().putString("RECOVERY_EMAIL_KEY", "me@example.com").commit();
        PasswordActivity lock = lockScreen(9);
        PasswordActivityTest.enter(lock, 1);
        PasswordActivityTest.enter(lock, 2);
        // One second of simulated time lets the warning and prompt dialogs appear after the failed
        // entry.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Still locked out, so the (cancellable) recovery prompt is on top of the last-attempt warning.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        // getShownDialogs keeps the order of showing, so index 0 is the earlier last-attempt
        // warning that was under the prompt.
        AlertDialog lastAttempt = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(lastAttempt.isShowing());
        lastAttempt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // "forgot code"
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // On the last attempt the recovery dialog cannot be dismissed by cancelling.
        assertFalse(shadowOf(dialog).isCancelable());
        // Reads the stored recovery code so the right key is typed.
        String key = PasswordStorage.Companion.getRecoveryCode(app);
        enterKey(dialog, key);
        assertFalse(dialog.isShowing());

        // The app ends its process after the reset (the restart comes from an alarm): here the exit is refused.
        SecurityManager previous = System.getSecurityManager();
        // The replacement allows every other permission check (the empty checkPermission) so test
        // code keeps running, and turns any exit into a SecurityException that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // 300 ms of simulated time lets the delayed exit run; reaching fail means no exit was
            // attempted.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            fail("the process should have ended");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // Restored in finally so the previous manager is back even when an assertion throws,
            // and later tests are not run under this one.
            System.setSecurityManager(previous);
        }
        // Each default differs from the expected value, so a removed key fails the check: the
        // reset must store -1 as the code, 0 failed attempts and false for FINISHED_ONBOARDING,
        // not merely delete them.
        assertEquals(-1, prefs.getInt("USER_PIN_KEY", 48));
        assertFalse(PasswordStorage.Companion.hasRecoveryCode(app));
        assertFalse(PasswordStorage.Companion.hasRecoveryEmail(app));
        assertEquals(0, prefs.getInt("NUMBER_OF_FAILED_PASSWORD_ATTEMPTS", -1));
        assertFalse(prefs.getBoolean("FINISHED_ONBOARDING", true));
        // The recovery-activated flag survives the reset while the key and e-mail do not.
        assertTrue(PasswordStorage.Companion.isRecoveryActivated(app));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's PendingIntent holds the restart intent, which must target
        // MainActivity.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void afterTooManyFailuresWithoutAnEmailTheKeyCannotBeSentAndTheGuidIsShown() {
        AlertDialog dialog = lockScreenDialog(11);
        // Opens the forgot-code part of the dialog; with no e-mail stored it shows the no-e-mail
        // note and the GUID instead of a send button.
        dialog.findViewById(R.id.recovery_dialog_forgot_code).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.recovery_dialog_no_recovery_email).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.recovery_dialog_send_email_button).getVisibility());
        TextView guid = dialog.findViewById(R.id.recovery_dialog_guid);
        assertEquals(View.VISIBLE, guid.getVisibility());
        assertEquals(PasswordStorage.Companion.getGuid(app), guid.getText().toString());

        // A one-element array lets the anonymous callback set the flag, since captured locals must
        // be effectively final.
        boolean[] notRegistered = {false};
        RecoveryEmailSender.sendRecoveryEmail(app, new RecoveryEmailCallback() {
            @Override
            public void onNotRegistered() {
                notRegistered[0] = true;
            }

            @Override
            public void onSuccess(Response<RecoveryEmailInfo> response) {
                fail();
            }

            @Override
            public void onError(Throwable throwable) {
                fail();
            }

            @Override
            public void onFailure(Response<RecoveryEmailInfo> response) {
                fail();
            }
        });
        // Checked right after the call, so the not-registered callback must arrive before
        // sendRecoveryEmail returns.
        assertTrue(notRegistered[0]);
    }

    @Test
    public void withAnEmailTheServerSendsTheKeyToIt() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (SubscriptionServer server = SubscriptionServer.start()) {
            // baseUrl is static, so it stays pointed at this server for any later code in the same
            // JVM.
            ApiClient.baseUrl = server.url();
            PasswordStorage.Companion.setRecoveryEmail(app, "me@example.com");
            AlertDialog dialog = lockScreenDialog(0); // the dialog sends the recovery data to Firestore
            dialog.findViewById(R.id.recovery_dialog_forgot_code).performClick();
            TextView send = dialog.findViewById(R.id.recovery_dialog_send_email_button);
            assertEquals(View.VISIBLE, send.getVisibility());
            assertEquals("Send to me@example.com", send.getText().toString());

            send.performClick();
            View success = dialog.findViewById(R.id.recovery_dialog_email_success);
            // The request goes over a real socket off the main thread, so this polls up to 100
            // times with 20 ms real sleeps, about two seconds, idling after each so the posted
            // result can update the dialog.
            for (int i = 0; i < 100 && success.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                idle();
            }
            TextView sent = dialog.findViewById(R.id.success_message);
            assertTrue(sent.isShown());
            assertEquals("Sent to me@example.com", sent.getText().toString());
            // The server records the address the key was sent to under the installation's GUID.
            assertEquals("me@example.com", server.recoveryEmailSentTo(PasswordStorage.Companion.getGuid(app)));
        }
    }
}
