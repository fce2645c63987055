/*
 * Declares the binding base for the subscription management card. A subclass constructor passes in
 * the root, button and text views, which stay in final fields. setFragment then supplies the
 * fragment that the click handling needs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.ui.unlimited.UnlimitedFragment;

/**
 * Shared fields for bindings whose click handlers act on an UnlimitedFragment. Subclasses store
 * mFragment through setFragment.
 */
public abstract class IncludeSubscriptionManagementBinding extends ViewDataBinding
{
    public final TextView manageButton;
    public final ConstraintLayout content;
    public final TextView manageText;
    /**
     * The constructor does not set this field, so it stays null until setFragment assigns it.
     */
    public UnlimitedFragment mFragment;
    
    /**
     * The parameter names differ from the fields: rootLayout goes into content, and titleText goes
     * into manageText.
     */
    public IncludeSubscriptionManagementBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final TextView manageButton, final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.content = rootLayout;
        this.manageButton = manageButton;
        this.manageText = titleText;
    }
    
    public abstract void setFragment(final UnlimitedFragment fragment);
}
