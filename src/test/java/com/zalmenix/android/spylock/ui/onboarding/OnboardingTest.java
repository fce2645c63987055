/*
 * Robolectric tests that walk MainActivity's onboarding from a plain launcher start through the
 * code step, the recovery step and the permission step to home. Stored state, not navigation
 * calls, picks the step: a saved PIN, a recovery email and granted permissions each decide where
 * the activity lands when it starts or resumes. Each test seeds that state, starts the activity
 * and reads the current navigation destination and primary fragment. The permission step updates
 * on the main looper clock, so its test advances the clock with idleFor.
 */
package com.zalmenix.android.spylock.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;
import android.content.Intent;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.password.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.lock.password.PasscodeManager;
import com.zalmenix.android.spylock.ui.home.HomeFragmentTest;
import app.util.PreferenceStore;
import com.zalmenix.android.spylock.services.watcher.WatcherService;
import app.lock.recovery.dialog.PasswordStorage;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> start() {
        // The package's own launch intent starts MainActivity as the launcher would, without the
        // unlock extras used by HomeFragmentTest.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static int destinationOf(MainActivity activity) {
        // The id of the nav controller's current destination, compared against the step ids in the
        // navigation graph.
        return Navigation.findNavController(activity, R.id.nav_host_fragment_main).getCurrentDestination().getId();
    }

    private static Fragment current(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aCodeSetFromThePasswordStepMovesOnToTheRecoveryStep() {
        ActivityController<MainActivity> main = start();
        ((OnboardingPasswordFragment) current(main.get())).binding.secondaryText.performClick();
        Intent setCode = shadowOf(app).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), setCode.getComponent().getClassName());
        assertEquals("SET_NEW_PASSWORD", setCode.getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));

        // The set-code screen stores the confirmed code (PasswordActivityTest), then the app comes back.
        PasscodeManager.Companion.saveUserPin(app, 48);
        // Pausing and resuming models the return from the set-code screen. On resume the saved PIN
        // moves navigation on to the recovery step.
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.onboardingRecoveryFragment, destinationOf(main.get()));
        OnboardingRecoveryFragment recovery = (OnboardingRecoveryFragment) current(main.get());
        // The recovery step shows the stored recovery code as its action text.
        assertEquals(PasswordStorage.Companion.getRecoveryCode(app), recovery.binding.actionText.getText().toString());
    }

    @Test
    public void theRecoveryStepSharesTheKeyRejectsAnInvalidEmailAndStoresAValidOne() {
        // With a PIN already saved, start lands directly on the recovery step.
        PasscodeManager.Companion.saveUserPin(app, 48);
        MainActivity main = start().get();
        OnboardingRecoveryFragment recovery = (OnboardingRecoveryFragment) current(main);
        HomeFragmentTest.assertShowsWord(recovery.binding.primaryButton, R.string.spylock_recovery_share_button);
        recovery.binding.primaryButton.performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("My recovery key: " + PasswordStorage.Companion.getRecoveryCode(app),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        recovery.binding.inputEmail.setText("not an e-mail");
        // An invalid address puts the error text on the layout and stores nothing.
        recovery.binding.submitButton.performClick();
        assertEquals(app.getString(R.string.spylock_recovery_email_not_valid_error_text),
                recovery.binding.inputLayoutEmail.getError().toString());
        assertFalse(PasswordStorage.Companion.hasRecoveryEmail(app));

        recovery.binding.inputEmail.setText("me@example.com");
        recovery.binding.submitButton.performClick();
        // A valid address is stored. Idling the looper runs the posted navigation to the
        // permission step.
        ShadowLooper.idleMainLooper();
        assertEquals("me@example.com", PasswordStorage.Companion.getRecoveryEmail(app));
        assertEquals(R.id.onboardingPermissionFragment, destinationOf(main));
    }

    @Test
    public void thePermissionStepCountsTheGrantsAndGoesHomeOnceAllAreGranted() {
        // The PIN and email are set and both permissions are denied, so start lands on the
        // permission step with nothing granted.
        PasscodeManager.Companion.saveUserPin(app, 48);
        PasswordStorage.Companion.setRecoveryEmail(app, "me@example.com");
        ShadowSettings.setCanDrawOverlays(false);
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        assertEquals(R.id.onboardingPermissionFragment, destinationOf(main));
        OnboardingPermissionFragment permissions = (OnboardingPermissionFragment) current(main);
        // 200 ms of looper time lets the step's check run and write the grant count.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Granted 0 of 2", permissions.binding.grantInfo.getText().toString());
        // The first page's grant button opens the usage access setting.
        TextView grant = main.findViewById(R.id.grant_button);
        assertEquals("Grant", grant.getText().toString());
        grant.performClick();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Granting usage access alone raises the count to 1 of 2.
        assertEquals("Granted 1 of 2", permissions.binding.grantInfo.getText().toString());

        // Away to the system setting and back: the watcher starts again on resume.
        controller.pause().resume();

        // Frames wait for the clock, so home's overlay can be seen before it fades.
        ShadowChoreographer.setPaused(true);
        // Granting overlay drawing completes both grants, and within 200 ms navigation reaches
        // home.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.id.homeFragment, destinationOf(main));
        // Home ends the onboarding and, with code and permissions in place, switches the watcher on.
        assertTrue(PreferenceStore.getPreferences(app).getBoolean("FINISHED_ONBOARDING", false));
        assertTrue(main.findViewById(R.id.overlay_screen).isShown());
        // Three seconds of looper time let the overlay fade out. The watcher start is then found
        // among all services started during the test.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(main.findViewById(R.id.overlay_screen).isShown());
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(service -> WatcherService.class.getName().equals(service.getComponent().getClassName())));
    }
}
