/*
 * Binds one icon button. Each pass with the primary bit or full invalidate tints the icon with the
 * primary item's colour, sets whether it is focusable and clickable, and attaches the one click
 * listener. A click comes back through ButtonClickListener into handle, which calls the secondary
 * action's listener with the current primary item. Setters set bits under the lock and request a
 * pass, which executeBindings takes and clears.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.diff.ButtonAction;
import app.ui.diff.ButtonItem;
import com.zalmenix.android.spylock.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

/**
 * Binds one icon button: primaryButton drives the icon's look and enablement, and clicks go to
 * secondaryButton. Flag bits: 1 is secondaryButton, 2 is primaryButton, 4 is full invalidate.
 */
public class ListItemButtonBindingImpl extends ListItemButtonBinding implements ButtonClickListener.ClickHandler {
    public long mDirtyFlags;
    /**
     * Slot 0 of the bindings array, the root layout; only its tag is cleared.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Built once with source id 1; handle ignores the id.
     */
    public final View.OnClickListener clickListener;

    public ListItemButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views, matched by position: 0 is the root layout and 1 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ListItemButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        // -1 marks everything dirty while constructing; invalidateAll below replaces it with 4.
        mDirtyFlags = -1;
        this.icon.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listener is made once and reattached on each rebind, so the icon never gets a fresh
        // object.
        clickListener = new ButtonClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void handle(int index, View view) {
        ButtonItem button;
        // Both fields are read at click time, so a new secondaryButton takes effect without a
        // rebind. With none set, the click is dropped.
        ButtonAction callback = this.secondaryButton;
        button = this.primaryButton;
        if (callback != null) {
            // Example: with secondaryButton set and primaryButton null, the listener is still
            // called, with null.
            callback.listener.onButtonClick(button);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no primaryButton the icon ends up neither focusable nor clickable.
        boolean buttonEnabledValue = false;
        // Read once so the whole pass uses one item even if the setter runs meanwhile.
        ButtonItem button = this.primaryButton;
        // Mask 6 means primaryButton or full invalidate. A secondaryButton change alone (bit 1)
        // skips the icon work. Example: setPrimaryButton after construction gives 4|2 = 6.
        if (((dirtyFlags & 6) != 0) && button != null) {
            buttonEnabledValue = button.clickable;
        }
        if ((dirtyFlags & 6) != 0) {
            // Focusable follows the item's clickable flag and falls back to false when there is no
            // item.
            this.icon.setFocusable(buttonEnabledValue);
            ImageView icon = this.icon;
            if (button != null) {
                // tint the button drawable with the item's colour
                Drawable unwrappedDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.button);
                // A missing drawable never reaches setTint; this branch always ends in a throw.
                if (unwrappedDrawable == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                // button.color is a colour resource id, resolved against the icon's context.
                wrappedDrawable.setTint(ContextCompat.getColor(icon.getContext(), button.color));
                icon.setImageDrawable(wrappedDrawable);
            }

            // setOnClickListener makes a view clickable, so setClickable must come after it. In
            // the other order, a non-clickable item would still take clicks.
            this.icon.setOnClickListener(this.clickListener);
            this.icon.setClickable(buttonEnabledValue);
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
            // Bit 4 passes the mask of 6, so the first pass styles the icon and attaches the
            // listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 2, which schedules icon restyling on the next pass.
     */
    @Override
    public void setPrimaryButton(ButtonItem primaryButton) {
        this.primaryButton = primaryButton;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets bit 1 only. No view changes, since handle reads this field at click time.
     */
    @Override
    public void setSecondaryButton(ButtonAction secondaryButton) {
        this.secondaryButton = secondaryButton;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
}
