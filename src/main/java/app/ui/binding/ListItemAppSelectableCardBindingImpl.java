/*
 * Binds one selectable app card. Each pass loads the item's icon and label, and a single click
 * listener on the container reports clicks back to handle, which passes the current item to the
 * current listener. Setters record a dirty bit under the lock and request a pass; executeBindings
 * swaps the bits out and acts only on the ones it needs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.database.AppClickHandler;
import app.database.AppItem;
import app.ui.adapter.AppIconLoader;

/**
 * Card binding. Clicks on the container go through one ButtonClickListener, which calls back into
 * _internalCallbackOnClickItem.
 */
public class ListItemAppSelectableCardBindingImpl extends ListItemAppSelectableCardBinding implements ButtonClickListener.ClickHandler {

    public final View.OnClickListener mCallback1;
    /**
     * Starts at -1 so everything is dirty during construction; invalidateAll then sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ListItemAppSelectableCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views in all, taken by position with no id map: container at 0, icon at 1, label
        // at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ListItemAppSelectableCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0]);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        // Storing this binding on the root lets the library recover it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created once with source id 1. The callback ignores the id because the container is the
        // only click target.
        mCallback1 = new ButtonClickListener(this, 1);
        invalidateAll();
    }

    /**
     * True while any bit, including the full-rebind bit, awaits a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag bits: 0x1 listener, 0x2 item, 0x4 full rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Example: after construction and setItem the word is 0x4|0x2 = 0x6, so the icon and label are
     * drawn and the listener is attached. A later setItem gives 0x2, which redraws without
     * reattaching.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppItem app = mItem;

        // Only item or full-rebind changes touch the views. A listener change needs no rebind
        // because the click callback reads mListener at click time.
        if ((dirtyFlags & 0x6L) != 0) {
            AppIconLoader.loadIcon(this.icon, app);
            // With a null item the label keeps its previous text, while loadIcon still receives
            // the null item.
            if (app != null) {
                this.label.setText(app.label);
            }
        }
        // Attached only on a full rebind because mCallback1 never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void handle(int sourceId , android.view.View callbackArg_0) {
        // Reads item and listener when the click happens, so the latest values are used. A null
        // item is still passed on.
        AppItem app = mItem;
        AppClickHandler listeners = mListener;

        if ((listeners) != (null)) {
            listeners.onAppClicked(app);
        }
    }
    /**
     * Sets bit 0x2 and schedules a pass that redraws the icon and label.
     */
    @Override
    public void setItem(AppItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1. The pass it schedules touches no view, since neither mask includes that bit.
     */
    @Override
    public void setListener(AppClickHandler Listeners) {
        this.mListener = Listeners;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
