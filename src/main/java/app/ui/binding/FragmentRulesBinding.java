/*
 * Declares the typed view fields and the listener slot of the fragment_rules binding, and inflates
 * that layout through the data binding library. inflate returns whatever inflateInternal builds
 * for R.layout.fragment_rules, cast to this type, so the binding registered for that layout must
 * extend this class. A concrete subclass finds the views and passes them to the constructor in its
 * fixed parameter order. It also implements setViewModel, which stores the listener target in
 * viewModel.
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

import app.rules.RuleClickListeners;
import com.google.android.material.tabs.TabLayout;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for the fragment_rules layout. The subclass supplies the views in slot order and
 * implements setViewModel.
 */
public abstract class FragmentRulesBinding extends ViewDataBinding {
    public static FragmentRulesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FragmentRulesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rules, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Until this is called with a non-null value, the subclass's bind pass attaches no click
     * handlers.
     */
    public abstract void setViewModel(RuleClickListeners viewModel);

    /**
     * Of the eleven views passed in, backIcon, closeIcon, nextIcon and tabLayout are accepted but
     * not stored, so only seven become fields.
     */
    public FragmentRulesBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout backLayout, ImageView backIcon, ConstraintLayout closeLayout, ImageView closeIcon, ConstraintLayout nextLayout, ImageView nextIcon, ConstraintLayout overlayLayout, TextView overlayText, ViewPager pager, TabLayout tabLayout, TextView finishText) {
        super(bindingComponent, root, localFieldCount);
        this.backLayout = backLayout;

        this.closeLayout = closeLayout;
        this.nextLayout = nextLayout;
        this.overlayLayout = overlayLayout;
        // The overlay text view is exposed under the name titleText.
        this.titleText = overlayText;
        this.pager = pager;
        this.finishText = finishText;
    }

    public final ConstraintLayout backLayout;

    public final ConstraintLayout closeLayout;

    public final ConstraintLayout nextLayout;

    public final ConstraintLayout overlayLayout;

    public final TextView titleText;

    public final ViewPager pager;

    public final TextView finishText;

    /**
     * Written by setViewModel. The click listeners forward to whatever this held at the last bind.
     */
    public RuleClickListeners viewModel;
}
