package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnboardingViewModel;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingUtil;

/**
 * Base for the onboarding password layout. The Guideline arguments are accepted but not kept as
 * fields.
 */
public abstract class FragmentOnboardingPasswordBinding extends ViewDataBinding
{
    public final TextView actionText;
    public final ImageView iconImage;
    public final TextView primaryText;
    public final TextView secondaryText;
    public OnboardingViewModel mViewModel;
    public final TextView hintText;
    
    public FragmentOnboardingPasswordBinding(final Object o, final View view, final int n, final ImageView iconImage, final Guideline guideline, final Guideline guideline2, final TextView primaryText, final TextView secondaryText, final Guideline guideline3, final Guideline guideline4, final TextView hintText, final TextView actionText, final Guideline guideline5) {
        super(o, view, n);
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.hintText = hintText;
        this.actionText = actionText;
    }
    
    /**
     * The result is cast, so the binding made for this layout must be a subclass of this type, or
     * a ClassCastException follows.
     */
    public static FragmentOnboardingPasswordBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return (FragmentOnboardingPasswordBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_onboarding_password, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    public abstract void setViewModel(final OnboardingViewModel viewModel);
}
