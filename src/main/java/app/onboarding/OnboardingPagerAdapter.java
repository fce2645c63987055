/*
 * Supplies the onboarding permission pages to a ViewPager. Both the page count and each page's
 * type come from PermissionChecks.getPermissions, and each page fragment learns its type from an
 * ordinal placed in its arguments.
 */
package app.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the onboarding permission step: one {@link OnboardingPermissionPageFragment} for each
 * page of {@link PermissionChecks#getPermissions()}.
 */
public final class OnboardingPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public OnboardingPagerAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the current page reaches onResume, which is where the page
        // fragment rechecks its permission.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is rebuilt on every call. With its two entries the pager has pages 0 and 1.
        return PermissionChecks.getPermissions().size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new OnboardingPermissionPageFragment();
        Bundle arguments = new Bundle();
        // The page is passed as its ordinal, for example 1 for USAGE_STATS, and the fragment turns
        // it back into the constant with values()[ordinal].
        arguments.putInt(OnboardingPermissionPageFragment.PAGE, PermissionChecks.getPermissions().get(position).ordinal());
        page.setArguments(arguments);
        return page;
    }
}
