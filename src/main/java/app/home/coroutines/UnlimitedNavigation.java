/*
 * Builds the navigation action from the home screen to the unlimited screen; the home menu's
 * unlimited item uses it.
 */
package app.home.coroutines;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zalmenix.android.spylock.R;

public final class UnlimitedNavigation {
    public static final NavDirections unlimitedNavigation() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_unlimitedFragment);
    }
}
