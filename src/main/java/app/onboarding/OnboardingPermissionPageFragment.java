/*
 * Builds one onboarding permission page from the page ordinal in its arguments. onCreateView
 * decodes the page, inflates the binding, wires the grant click and fills text, image and button
 * label. onResume then shows either the grant button or the granted mark. Only USAGE_STATS and
 * OVERLAY get their own behaviour, and the page field set in onCreateView is read again by the
 * click handler and by onResume.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.services.permission.PermissionService;

import app.analytics.StringResolver;
import app.ui.binding.FragmentOnboardingPermissionObjectBinding;
import app.util.DialogHelper;

/**
 * One page of the onboarding permission step: what the permission is for and a button that opens
 * its system setting; once granted the button gives way to the granted mark.
 */
public final class OnboardingPermissionPageFragment extends Fragment {
    static final String PAGE = "page";

    /**
     * Set in onCreateView and read later by the click handler and onResume, which the fragment
     * lifecycle runs after onCreateView.
     */
    public OnboardingPage page;
    /**
     * Kept so onResume can switch the button and mark without inflating again.
     */
    public FragmentOnboardingPermissionObjectBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments. A missing PAGE
        // key reads as 0, which decodes to NONE.
        page = OnboardingPage.values()[requireArguments().getInt(PAGE)];
        binding = FragmentOnboardingPermissionObjectBinding.inflate(inflater, container, false);
        // onFeature is the grant button's click.
        binding.setPermissionState(new PermissionPageClickHandler() {
            @Override
            public void onFeature(View view) {
                // Pages other than USAGE_STATS and OVERLAY, NONE included, do nothing when the
                // grant button is pressed.
                if (page == OnboardingPage.USAGE_STATS) {
                    PermissionService.requestUsageAccess(requireActivity());
                } else if (page == OnboardingPage.OVERLAY) {
                    PermissionService.requestOverlayPermission(requireActivity());
                }
            }
        });
        // Every page that is not USAGE_STATS, NONE included, gets the overlay title, text and
        // image.
        boolean usage = page == OnboardingPage.USAGE_STATS;
        binding.headerText.setText(StringResolver.resolve(requireContext(), usage
                ? R.string.spylock_onboarding_permission_usage_title : R.string.spylock_onboarding_permission_overlay_title));
        binding.subtitleText.setText(StringResolver.resolve(requireContext(), usage
                ? R.string.spylock_onboarding_permission_usage_text : R.string.spylock_onboarding_permission_overlay_text));
        binding.mainImage.setImageResource(usage ? R.drawable.onboarding_usage_image : R.drawable.onboarding_overlay_image);
        binding.grantedImage.setImageResource(R.drawable.ic_check);
        binding.grantButton.setText(StringResolver.resolve(requireContext(), R.string.spylock_onboarding_permission_grant_button));
        // The web card and progress bar are hidden on every page; nothing in this fragment shows
        // them again.
        binding.webCard.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back from the system settings screen updates the
        // page without any result callback.
        boolean granted = page == OnboardingPage.USAGE_STATS ? DialogHelper.hasUsageStatsPermission(requireContext())
                : DialogHelper.hasOverlayPermission(requireContext());
        // The two views are set as exact opposites, so exactly one of the grant button and the
        // granted mark is visible.
        binding.grantButton.setVisibility(granted ? View.GONE : View.VISIBLE);
        binding.grantedImage.setVisibility(granted ? View.VISIBLE : View.GONE);
    }
}
