/*
 * Binds the subscription dialog layout. Construction maps the view tree into a four-slot array,
 * passes slots 3, 2 and 1 to the base constructor, keeps slot 0 as rootLayout, tags root with this
 * binding and calls invalidateAll. After that, invalidateAll, hasPendingBindings and
 * executeBindings only set, test or clear mDirtyFlags under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galdelia.android.R;
import androidx.databinding.DataBindingComponent;

/**
 * This binding has no variables and no observed fields, so its state is just the single dirty
 * flag.
 */
public class DialogSubscriptionBindingImpl extends DialogSubscriptionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 3 come from here, giving the 4 slots requested below.
        // The title id is taken from a different R class than subtitle and image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.subtitle, 2);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.image, 3);
    }
    /**
     * Slot 0 of the bindings array. The cast requires the layout's root to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so onFieldChange is never given anything to handle.
        // The three views go to a base that keeps none of them.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The plain tag is cleared after mapping, and the binding is then stored under the
        // dataBinding key on root.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mDirtyFlags was set to all ones by its initializer right after the super call. This call
        // lowers it to 0x1 and requests the first pass.
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        // This assigns flag 0x1 outright, replacing whatever bits were set.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs. Within this class, only invalidateAll
        // sets a nonzero value after that.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever accepted.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
