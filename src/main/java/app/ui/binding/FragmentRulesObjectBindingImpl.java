/*
 * Builds the concrete fragment_rules_object binding: it maps three view slots, passes the image
 * and text to the base constructor, and tags the root with itself. The layout has no variables, so
 * the dirty flag only records that a pass is pending. executeBindings clears it and touches no
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingComponent;

public class FragmentRulesObjectBindingImpl extends FragmentRulesObjectBinding  {

    /**
     * In the three-entry bindings array, slot 0 is the root, 1 is rule_text and 2 is rule_image.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rule_text, 1);
        sViewsWithIds.put(R.id.rule_image, 2);
    }

    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    public FragmentRulesObjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the three slots from the layout's marker tags and the ids in
        // sViewsWithIds; there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentRulesObjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image (slot 2) goes before the text (slot 1), matching the superclass parameter
        // order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        // Starts nonzero so that hasPendingBindings is true even before invalidateAll runs.
        mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the marker tag the root carried from the layout.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no variables to bind, executing only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount is 0), so no field change ever requests a rebind.
        return false ;
    }

}
