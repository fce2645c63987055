/*
 * Abstract binding type for the onboarding permission layout, created by inflate from that layout
 * resource with the default binding component. The constructor receives eight mapped views and
 * stores five of them as final fields: the back and next buttons, the grant info text, the pager
 * and the skip text. mViewModel is left for setViewModel to fill. The implementation routes clicks
 * on the stored buttons and the skip text to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.onboarding.OnboardingViewModel;
import com.google.android.material.tabs.TabLayout;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingUtil;

/**
 * Base for the onboarding permission layout. The two ImageViews and the TabLayout are accepted but
 * not kept as fields.
 */
public abstract class FragmentOnboardingPermissionBinding extends ViewDataBinding
{
    public final ConstraintLayout nextButton;
    public final TextView skip;
    public final ViewPager pager;
    public final ConstraintLayout backButton;
    public final TextView grantInfo;
    /**
     * Not set by the constructor. It stays null until setViewModel, and click handlers are
     * attached only while it is non-null.
     */
    public OnboardingViewModel mViewModel;
    
    public FragmentOnboardingPermissionBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout backButton, final ImageView backIcon, final TextView grantInfo, final ConstraintLayout nextButton, final ImageView nextIcon, final ViewPager pager, final TextView skip, final TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        // backButton, nextButton and skip are the three views the implementation attaches click
        // listeners to.
        this.backButton = backButton;
        this.grantInfo = grantInfo;
        this.nextButton = nextButton;
        this.pager = pager;
        this.skip = skip;
    }
    
    /**
     * Cast as in FragmentOnboardingPasswordBinding.inflate, so the binding made for this layout must be a
     * subclass of this type.
     */
    public static FragmentOnboardingPermissionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return (FragmentOnboardingPermissionBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_onboarding_permission, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    public abstract void setViewModel(final OnboardingViewModel viewModel);
}
