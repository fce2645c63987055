/*
 * Abstract binding type for the onboarding password layout, created by inflate from that fixed
 * layout resource with the default binding component. The constructor takes the mapped views in a
 * fixed order and stores the image and four text views. mViewModel stays null until the
 * implementation's setViewModel fills it, and the click listeners read it from there.
 */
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
    /**
     * Mutable and not set by the constructor. The implementation attaches click listeners only
     * while it is non-null.
     */
    public OnboardingViewModel mViewModel;
    public final TextView hintText;
    
    public FragmentOnboardingPasswordBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView iconImage, final Guideline imageBottom, final Guideline imageTop, final TextView primaryText, final TextView secondaryText, final Guideline sideLeft, final Guideline sideRight, final TextView hintText, final TextView actionText, final Guideline titleTop) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        // hintText and actionText are stored as given. Which layout views they end up being
        // depends on the slots the implementation passes in.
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
