/*
 * Starts MainActivity from the launcher intent and checks where it ends up. With nothing stored,
 * it shows the onboarding password screen. With a PIN and finished onboarding, it starts
 * PasswordActivity in the in-app unlock state, whatever launch state the intent carries. Once the
 * code is entered, the intent the lock screen starts brings MainActivity back to home without
 * locking again. start idles the main looper so that navigation and started activities have
 * settled; destinationOf reads the nav controller's current destination.
 */
package com.zalmenix.android.spylock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.constants.ExtraKey;
import app.prefs.PrefKey;
import app.util.PreferenceStore;
import com.zalmenix.android.spylock.password.PasswordActivity;
import com.zalmenix.android.spylock.password.PasswordActivityTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void freshStartShowsTheOnboardingPasswordScreen() {
        MainActivity main = start(launcherIntent());
        assertEquals(R.id.onboardingPasswordFragment, destinationOf(main));
        // No other activity was started, so the fresh start stays in MainActivity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withACodeTheAppIsLockedUntilItsLockScreenBringsItBackUnlocked() {
        // A stored PIN of 48, entered later as 4 then 8, together with finished onboarding, sends
        // the launch to the lock screen.
        PreferenceStore.getPreferences(app).edit().putInt(PrefKey.USER_PIN_KEY.name(), 48)
                .putBoolean(PrefKey.FINISHED_ONBOARDING.name(), true).apply();
        start(launcherIntent());
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("UNLOCK_SPYLOCK_INAPP", lock.getStringExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name()));
        // The stored PIN is passed on in the intent.
        assertEquals(48, lock.getIntExtra(ExtraKey.USER_PIN_INT.name(), -1));

        // Another app may send any launch state to the launcher activity: it is locked all the same.
        for (String state : new String[] {"UNLOCKED", "NOT_A_STATE"}) {
            start(launcherIntent().putExtra(ExtraKey.MAIN_ACTIVITY_LAUNCH_STATE.name(), state));
            // getNextStartedActivity removes what it returns, so each pass checks only the lock
            // started by its own launch.
            assertEquals(PasswordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        // Unlocks with the intent saved from the first launch; idling lets the screen's posted
        // setup run before the digits are pressed.
        PasswordActivity lockScreen = Robolectric.buildActivity(PasswordActivity.class, lock).setup().get();
        ShadowLooper.idleMainLooper();
        for (int digit : new int[] {4, 8}) {
            PasswordActivityTest.enter(lockScreen, digit);
        }
        // The lock screen's success intent must open MainActivity unlocked: no second lock is
        // started, and home is shown.
        MainActivity unlocked = start(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(R.id.homeFragment, destinationOf(unlocked));
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work posted during setup so that the destination and any started activity can
        // be read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static int destinationOf(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_main).getCurrentDestination().getId();
    }
}
