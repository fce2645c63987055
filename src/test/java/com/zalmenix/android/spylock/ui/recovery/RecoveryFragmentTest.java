/*
 * Robolectric tests for the recovery-key screen reached from home's menu, reusing
 * HomeFragmentTest's launch, settle and lookup helpers. The screen shows the stored recovery code,
 * validates and stores a recovery email, shares the key as text and hides the key while paused.
 * The tests check each of these against PasswordStorage, the latest toast and the started-activity
 * queue.
 */
package com.zalmenix.android.spylock.ui.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.home.HomeFragment;
import com.zalmenix.android.spylock.ui.home.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.home.coroutines.HomeMenuClickListener;
import app.lock.recovery.dialog.PasswordStorage;

@RunWith(RobolectricTestRunner.class)
public class RecoveryFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can pause and resume the same activity after opening the screen.
     */
    private ActivityController<MainActivity> controller;

    /** Home, then the menu's "recovery key". */
    private RecoveryFragment openFromHome() throws InterruptedException {
        controller = HomeFragmentTest.launchHome();
        HomeFragment home = (HomeFragment) HomeFragmentTest.shown(controller.get());
        // Wraps home's own MenuCallback in the listener and passes it a RoboMenuItem with the
        // recovery-key id, reaching the screen without opening the popup.
        new HomeMenuClickListener(home.new MenuCallback()).onMenuItemClick(new RoboMenuItem(R.id.menu_recovery_key));
        HomeFragmentTest.settle();
        // After settle the primary navigation fragment must be the recovery screen, or the cast
        // fails.
        return (RecoveryFragment) HomeFragmentTest.shown(controller.get());
    }

    @Test
    public void theRecoveryKeyScreenStoresAValidEmailAndRejectsAnInvalidOne() throws Exception {
        RecoveryFragment recovery = openFromHome();
        TextView key = recovery.requireView().findViewById(R.id.recovery_key);
        assertEquals(PasswordStorage.Companion.getRecoveryCode(app), key.getText().toString());
        EditText email = recovery.requireView().findViewById(R.id.email_field);
        TextInputLayout emailLayout = recovery.requireView().findViewById(R.id.email_layout);
        TextView submit = recovery.requireView().findViewById(R.id.main_action);

        email.setText("not-an-address");
        submit.performClick();
        // String.valueOf turns a null error into the text "null", so the assertion compares
        // strings even when no error is set.
        assertEquals(app.getString(R.string.spylock_recovery_email_not_valid_error_text), String.valueOf(emailLayout.getError()));
        assertFalse(PasswordStorage.Companion.hasRecoveryEmail(app));

        email.setText("me@example.com");
        // Typing a new value clears the earlier error before submit is pressed.
        assertNull(emailLayout.getError());
        submit.performClick();
        HomeFragmentTest.settle();
        assertEquals("me@example.com", PasswordStorage.Companion.getRecoveryEmail(app));
        assertEquals(app.getString(R.string.spylock_recovery_email_set_toast_text), ShadowToast.getTextOfLatestToast());
        // After saving, the button shows the change-email label, the field hint shows the stored
        // address and the [EMAIL] placeholder in the explanation is filled in.
        assertEquals(app.getString(R.string.spylock_recovery_change_email_button_text), submit.getText().toString());
        assertEquals("me@example.com", String.valueOf(emailLayout.getHint()));
        TextView emailText = recovery.requireView().findViewById(R.id.email_text);
        assertFalse(emailText.getText().toString().contains("[EMAIL]"));
    }

    @Test
    public void theKeyIsMaskedWhilePausedAndSharedAsText() throws Exception {
        RecoveryFragment recovery = openFromHome();
        String code = PasswordStorage.Companion.getRecoveryCode(app);
        HomeFragmentTest.assertShowsWord(recovery.requireView().findViewById(R.id.save_button), R.string.spylock_recovery_share_button);
        recovery.requireView().findViewById(R.id.save_button).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the share message resource with [RECOVERYKEY] replaced by the code.
        assertEquals(app.getString(R.string.spylock_recovery_share_message).replace("[RECOVERYKEY]", code),
                share.getStringExtra(Intent.EXTRA_TEXT));

        TextView key = recovery.requireView().findViewById(R.id.recovery_key);
        controller.pause();
        // While paused the key is replaced by twelve asterisks; resuming restores the real code.
        assertEquals("************", key.getText().toString());
        controller.resume();
        assertEquals(code, key.getText().toString());
    }
}
