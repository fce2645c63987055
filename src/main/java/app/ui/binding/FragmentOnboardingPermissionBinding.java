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
    public final ConstraintLayout bottomLayout;
    public final TextView nextText;
    public final ViewPager pager;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public OnboardingViewModel mViewModel;
    
    public FragmentOnboardingPermissionBinding(final Object o, final View view, final int n, final ConstraintLayout rootLayout, final ImageView imageView, final TextView titleText, final ConstraintLayout bottomLayout, final ImageView imageView2, final ViewPager pager, final TextView nextText, final TabLayout tabLayout) {
        super(o, view, n);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.pager = pager;
        this.nextText = nextText;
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
