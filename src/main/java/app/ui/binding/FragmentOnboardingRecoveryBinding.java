/*
 * Declares the abstract binding for the onboarding recovery layout. inflate creates it through the
 * data-binding library, and the constructor takes every located view in a fixed order and keeps
 * eleven as public final fields. setRecoveryState hands an OnboardingViewModel to the subclass,
 * which wires clicks from it. The views are fixed once constructed, but the view model can be
 * swapped later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;

import app.onboarding.OnboardingViewModel;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentOnboardingRecoveryBinding extends ViewDataBinding {
    /**
     * Despite the field name, this holds an OnboardingViewModel, set through setRecoveryState.
     */
    public OnboardingViewModel mRecoveryState;
    public final TextInputEditText inputEmail;
    public final TextInputLayout inputLayoutEmail;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView submitButton;
    public final TextView submitText;
    public final TextView actionText;
    public final TextView messageText;
    public final ConstraintLayout primaryButton;
    public final TextView backButton;
    public final TextView footerSendAction;

    /**
     * The cast assumes fragment_onboarding_recovery yields a binding of this type. If the layout
     * maps to another class, this throws ClassCastException.
     */
    public static FragmentOnboardingRecoveryBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to container right away. When
        // false, container only supplies layout parameters.
        return (FragmentOnboardingRecoveryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_recovery, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Arguments are positional, and no field keeps the guidelines, bottomLayout,
     * centerHorizontalLayout or the two ImageView spacers passed here. Many TextView parameters
     * are adjacent, so a swap compiles but binds the wrong view.
     */
    public FragmentOnboardingRecoveryBinding(Object bindingComponent, View root, int localFieldCount, Guideline centerVerticalGuideline, TextInputEditText inputEmail, TextInputLayout inputLayoutEmail, TextView subtitleText, ConstraintLayout centerHorizontalLayout, ImageView centerVerticalSpaceImage, ImageView iconImage, Guideline bottomGuideline, TextView submitButton, TextView submitText, ConstraintLayout bottomLayout, TextView actionText, Guideline actionGuideline, TextView messageText, ConstraintLayout primaryButton, ImageView actionImage, TextView backButton, Guideline centerHorizontalGuideline, Guideline footerGuideline, TextView footerSendAction, Guideline endGuideline) {
        // The implementation passes 0 as localFieldCount because it tracks no observable fields.
        super(bindingComponent, root, localFieldCount);
        // inputEmail, inputLayoutEmail and subtitleText receive the views the implementation takes
        // from slots 21, 20 and 19, the email field, email layout and email text ids.
        this.inputEmail = inputEmail;
        this.inputLayoutEmail = inputLayoutEmail;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.submitButton = submitButton;
        this.submitText = submitText;
        this.actionText = actionText;
        this.messageText = messageText;
        // primaryButton comes from tagged slot 1, and the implementation gives it the
        // SecondaryClickListener.
        this.primaryButton = primaryButton;
        this.backButton = backButton;
        this.footerSendAction = footerSendAction;
    }

    /**
     * Implementations store the model and schedule a rebind. Listeners change only on the next
     * pass.
     */
    public abstract void setRecoveryState(OnboardingViewModel recoveryState);
}
