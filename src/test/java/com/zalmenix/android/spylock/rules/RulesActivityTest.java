/*
 * Tests RulesActivity, a five-page pager of rules: how MainActivity's main action opens it, how
 * the back, next and try buttons change across pages, and where the try button leads for each
 * RULES_ACTIVITY_LAUNCH_STATE. start and click idle the main looper after acting, so page changes
 * and started activities are recorded before the checks. walk is shared by both tests and leaves
 * the pager on its last page with only the try button showing.
 */
package com.zalmenix.android.spylock.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.zalmenix.android.spylock.MainActivity;
import com.zalmenix.android.spylock.ui.home.HomeFragmentTest;
import com.zalmenix.android.spylock.R;

@RunWith(RobolectricTestRunner.class)
public class RulesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Generic so it builds both MainActivity and RulesActivity.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(RulesActivity rules, int id) {
        rules.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Walks the pager with next to its last page, where the try button shows. */
    private static void walk(RulesActivity rules) {
        ViewPager pager = rules.findViewById(R.id.pager);
        HomeFragmentTest.assertShowsWord(rules.findViewById(R.id.next_button), R.string.spylock_generic_button_next);
        // Four Next clicks move the pager from page 0 to page 4; on each earlier page the try
        // button is still invisible, and after the first click the current item is 1.
        for (int page = 1; page < 5; page++) {
            assertEquals(View.INVISIBLE, rules.findViewById(R.id.try_button).getVisibility());
            click(rules, R.id.next_button);
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the try button takes the place of Next, which becomes INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, rules.findViewById(R.id.try_button).getVisibility());
        assertEquals(View.INVISIBLE, rules.findViewById(R.id.next_button).getVisibility());
    }

    @Test
    public void theOnboardingTutorialButtonOpensTheRulesWhoseDoneButtonLeadsBack() {
        // Uses the app's own launch intent so MainActivity starts as a launcher would start it.
        MainActivity main = start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.findViewById(R.id.main_action).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), intent.getComponent().getClassName());

        RulesActivity rules = start(RulesActivity.class, intent);
        ViewPager pager = rules.findViewById(R.id.pager);
        TextView ruleText = pager.findViewById(R.id.rule_text);
        assertEquals(app.getString(R.string.spylock_rule_intro), ruleText.getText().toString());
        // The first page has no back button.
        assertEquals(View.INVISIBLE, rules.findViewById(R.id.back_button).getVisibility());
        walk(rules);
        HomeFragmentTest.assertShowsWord(rules.findViewById(R.id.back_button), R.string.spylock_generic_button_back);
        click(rules, R.id.back_button);
        // Back from the last page lands on page 3; Next then returns to page 4 so the try button
        // shows again.
        assertEquals(3, pager.getCurrentItem());
        click(rules, R.id.next_button);

        TextView done = rules.findViewById(R.id.try_button);
        // Without a launch-state extra the try button reads as close and finishes the rules
        // screen.
        assertEquals(app.getString(R.string.spylock_onboarding_rule_button_text_close), done.getText().toString());
        click(rules, R.id.try_button);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void doneFromTheLockedAppTrainsTheCodeAndFromTheUnlockedAppShowsTheDemo() {
        RulesActivity locked = start(RulesActivity.class, new Intent(app, RulesActivity.class)
                .putExtra("RULES_ACTIVITY_LAUNCH_STATE", "LOCKED"));
        walk(locked);
        click(locked, R.id.try_button);
        // In LOCKED state the try button opens the password screen to train the code.
        assertEquals("TRAIN_PASSWORD", shadowOf(app).getNextStartedActivity().getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));

        RulesActivity unlocked = start(RulesActivity.class, new Intent(app, RulesActivity.class)
                .putExtra("RULES_ACTIVITY_LAUNCH_STATE", "UNLOCKED"));
        walk(unlocked);
        click(unlocked, R.id.try_button);
        // The latest start comes first.
        assertEquals("DEMO_PASSWORD", shadowOf(app).getNextStartedActivity().getStringExtra("PASSWORD_ACTIVITY_LAUNCH_STATE"));
        // In UNLOCKED state the try button also starts MainActivity in UNLOCKED state, which is
        // taken off the queue after the demo screen.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("UNLOCKED", main.getStringExtra("MAIN_ACTIVITY_LAUNCH_STATE"));
    }
}
