/*
 * Handles the home screen's popup menu. Each known item first logs its own analytics event. Most
 * items then navigate from the home fragment through its navigation controller, while the
 * reset-code item starts a passcode flow instead. Returning true marks an item as handled, and
 * unknown ids return false.
 */
package app.home.coroutines;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.analytics.Analytics;
import app.constants.BackPressAction;
import app.constants.ExtraKey;
import app.constants.LaunchState;
import app.lock.password.PasscodeManager;
import app.lock.password.PasscodeManager.PasscodeManagerHelper;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.password.PasswordActivity;
import com.zalmenix.android.spylock.ui.home.HomeFragment;
import androidx.appcompat.widget.PopupMenu;
import androidx.navigation.fragment.NavHostFragment;

public final class HomeMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Callback held by the home fragment; its fragment field supplies the context and navigation
     * controller for every branch.
     */
    public final HomeFragment.MenuCallback host;

    public HomeMenuClickListener(HomeFragment.MenuCallback host) {
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NavDirections directions;

        // Every handled case returns true right after acting, so no case falls through into the
        // next.
        switch (item.getItemId()) {
            case R.id.menu_recovery_key:
                Analytics.logEvent(HomeFragment.getAppContext(host.fragment),
                        Analytics.Event.home_menu_recovery_key);
                directions = new ActionOnlyNavDirections(R.id.action_homeFragment_to_recoveryFragment);
                NavHostFragment.findNavController(host.fragment).navigate(directions);
                return true;
            case R.id.menu_unlimited:
                Analytics.logEvent(HomeFragment.getAppContext(host.fragment),
                        Analytics.Event.home_menu_unlimited);
                // The unlimited screen's directions come from UnlimitedNavigation, so this item
                // and any other caller of that helper target the same action.
                directions = UnlimitedNavigation.unlimitedNavigation();
                NavHostFragment.findNavController(host.fragment).navigate(directions);
                return true;
            case R.id.menu_feedback:
                Analytics.logEvent(HomeFragment.getAppContext(host.fragment),
                        Analytics.Event.home_menu_feedback);
                directions = new ActionOnlyNavDirections(R.id.action_homeFragment_to_feedbackFragment);
                NavHostFragment.findNavController(host.fragment).navigate(directions);
                return true;
            case R.id.menu_about:
                Analytics.logEvent(HomeFragment.getAppContext(host.fragment),
                        Analytics.Event.home_menu_about);
                directions = new ActionOnlyNavDirections(R.id.action_homeFragment_to_aboutFragment);
                NavHostFragment.findNavController(host.fragment).navigate(directions);
                return true;
            case R.id.menu_faq:
                Analytics.logEvent(HomeFragment.getAppContext(host.fragment),
                        Analytics.Event.home_menu_faq);
                directions = new ActionOnlyNavDirections(R.id.action_homeFragment_to_FAQFragment);
                NavHostFragment.findNavController(host.fragment).navigate(directions);
                return true;
            case R.id.menu_reset_code:
                Analytics.logEvent(HomeFragment.getAppContext(host.fragment),
                        Analytics.Event.home_menu_reset_password);
                // With a stored PIN, the user must first confirm it; without one, the
                // set-new-passcode flow starts directly.
                if (PasscodeManager.Companion.hasUserPin(HomeFragment.getAppContext(host.fragment))) {
                    // launch password activity
                    Context context = HomeFragment.getAppContext(host.fragment);
                    int userPin = PasscodeManager.Companion.getUserPin(HomeFragment.getAppContext(host.fragment));
                    // The new-task flag lets startActivity run from a context that may not be an
                    // activity. The extras open the password screen in confirm-current-password
                    // mode and pass it the stored PIN to check against. They also make back press
                    // return to the main activity unlocked.
                    Intent intent = new Intent(context, PasswordActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(ExtraKey.PASSWORD_ACTIVITY_LAUNCH_STATE.name(),
                                    LaunchState.CONFIRM_CURRENT_PASSWORD.name())
                            .putExtra(ExtraKey.USER_PIN_INT.name(), userPin)
                            .putExtra(ExtraKey.PASSWORD_ACTIVITY_ON_BACKPRESS_ACTION.name(),
                                    BackPressAction.RETURN_TO_MAIN_ACTIVITY_UNLOCKED.name());
                    context.startActivity(intent);
                } else {
                    // no code set yet; mask 2: the second argument takes its default value
                    PasscodeManagerHelper.launchSetNewPasswordWithDefaults(PasscodeManager.Companion,
                            HomeFragment.getAppContext(host.fragment), null, 2);
                }
                return true;
            // Any other id is reported as unhandled.
            default:
                return false;
        }
    }
}
