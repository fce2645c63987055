/*
 * Binds the recovery dialog layout, which has no variables. The public constructor maps the view
 * tree into a 15-slot array using sViewsWithIds. The private one casts the slots into the base
 * constructor, keeps slot 0 as rootLayout, tags root with this binding and calls invalidateAll.
 * mDirtyFlags is then shared by invalidateAll, hasPendingBindings and executeBindings, always
 * under this object's lock. A rebind request sets it to 0x1 and a bind pass sets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingComponent;

public class DialogRecoveryBindingImpl extends DialogRecoveryBinding {

    /**
     * Each entry maps a layout id to its slot in the bindings array. Slot 0 is the root and these
     * fill slots 1 to 14, which is why 15 slots are requested below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recovery_dialog_instruction, 1);
        sViewsWithIds.put(R.id.recovery_key_layout, 2);
        sViewsWithIds.put(R.id.recovery_key_field, 3);
        sViewsWithIds.put(R.id.recovery_dialog_forgot_code, 4);
        sViewsWithIds.put(R.id.recovery_dialog_expansion, 5);
        sViewsWithIds.put(R.id.recovery_dialog_no_recovery_email, 6);
        sViewsWithIds.put(R.id.recovery_dialog_send_email_button, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.errorMessage, 9);
        sViewsWithIds.put(R.id.errorButton, 10);
        sViewsWithIds.put(R.id.recovery_dialog_guid, 11);
        sViewsWithIds.put(R.id.recovery_dialog_email_success, 12);
        sViewsWithIds.put(R.id.success_image, 13);
        sViewsWithIds.put(R.id.success_message, 14);
    }
    /**
     * Slot 0 of the bindings array. The cast requires the layout's root to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogRecoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 must stay one more than the highest slot in sViewsWithIds. Otherwise the lookups
        // past the end of the array fail.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * Slots do not follow parameter order. For example, slot 10, mapped from R.id.errorButton, is
     * cast to Button and becomes dialog_button_first, while slot 1, from
     * recovery_dialog_instruction, becomes dialog_button_icon_text_view.
     */
    private DialogRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional. Each slot's view type must match the parameter it lands in, or
        // construction throws ClassCastException. For example, slots 12 and 5 must both be
        // ConstraintLayouts.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[8]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            );
        // By this point mDirtyFlags already holds all ones: its initializer, though written at the
        // end of the class, runs right after the super call.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The plain tag is cleared after mapping, and the binding is stored under the dataBinding
        // key so the library can find it from root.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs last, so every field above is assigned before the binding is first marked
        // dirty.
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a clear and a new invalidation
        // cannot interleave on the same field.
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are replaced by the single
                // flag 0x1.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so scheduling the pass does not hold this binding's
        // monitor.
        requestRebind();
    }

    /**
     * With only flag 0 defined, this is true from construction until the next pass clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * This layout has no observed fields, so no change is ever accepted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables are bound here, so a pass only clears the pending flags.
     */
    @Override
    public void executeBindings() {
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
