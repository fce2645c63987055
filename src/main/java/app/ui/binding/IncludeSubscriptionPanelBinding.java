/*
 * Declares the view fields of the subscription panel, two plan sections split by a divider, plus
 * the fragment variable that receives plan clicks. A generated subclass builds the views and hands
 * them to the constructor. It also implements setFragment to store the fragment and schedule a
 * rebind. The click wiring reads mFragment at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.ui.unlimited.UnlimitedFragment;

/**
 * Base binding of include_subscription_panel (the monthly and yearly plans). The views come in
 * the order of their ids' names.
 */
public abstract class IncludeSubscriptionPanelBinding extends ViewDataBinding {
    public final ConstraintLayout content;
    public final ConstraintLayout divider;
    public final View dividerLeft;
    public final View dividerRight;
    public final TextView dividerText;
    public final TextView monthlyButton;
    public final TextView monthlyFreeTrial;
    public final TextView monthlyHeader;
    public final TextView monthlyPrice;
    public final ConstraintLayout monthlySection;
    public final TextView monthlySubprice;
    public final TextView monthlyThen;
    public final TextView yearlyButton;
    public final TextView yearlyFreeTrial;
    public final TextView yearlyHeader;
    public final TextView yearlyPrice;
    public final ConstraintLayout yearlySection;
    public final TextView yearlySubprice;
    public final TextView yearlyThen;
    /**
     * Written by setFragment in the subclass. executeBindings reads it to retarget the click
     * listeners, and null leaves both sections with no listener.
     */
    public UnlimitedFragment mFragment;

    /**
     * Every view argument is taken by position and stored unchanged, so the caller must pass them
     * in exactly this order, as the subclass's array indices show. localFieldCount goes straight
     * to ViewDataBinding.
     */
    public IncludeSubscriptionPanelBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout content,
            ConstraintLayout divider, View dividerLeft, View dividerRight, TextView dividerText, TextView monthlyButton,
            TextView monthlyFreeTrial, TextView monthlyHeader, TextView monthlyPrice, ConstraintLayout monthlySection,
            TextView monthlySubprice, TextView monthlyThen, TextView yearlyButton, TextView yearlyFreeTrial,
            TextView yearlyHeader, TextView yearlyPrice, ConstraintLayout yearlySection, TextView yearlySubprice,
            TextView yearlyThen) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.divider = divider;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.dividerText = dividerText;
        this.monthlyButton = monthlyButton;
        this.monthlyFreeTrial = monthlyFreeTrial;
        this.monthlyHeader = monthlyHeader;
        this.monthlyPrice = monthlyPrice;
        this.monthlySection = monthlySection;
        this.monthlySubprice = monthlySubprice;
        this.monthlyThen = monthlyThen;
        this.yearlyButton = yearlyButton;
        this.yearlyFreeTrial = yearlyFreeTrial;
        this.yearlyHeader = yearlyHeader;
        this.yearlyPrice = yearlyPrice;
        this.yearlySection = yearlySection;
        this.yearlySubprice = yearlySubprice;
        this.yearlyThen = yearlyThen;
    }

    /**
     * Implementations must store the fragment and mark it dirty, so that the next binding pass
     * updates the section clicks.
     */
    public abstract void setFragment(UnlimitedFragment fragment);
}
