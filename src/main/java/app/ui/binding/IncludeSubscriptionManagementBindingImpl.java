/*
 * Binds the subscription management card with two dirty bits: setFragment sets bit 0 and
 * invalidateAll sets bit 1. executeBindings clears both under the lock, then attaches or clears
 * the button's click listener. No LiveData is observed, so a field change never causes a rebind.
 * The public constructor maps three views and ends with invalidateAll, so the first pass runs.
 */
package app.ui.binding;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.unlimited.UnlimitedFragment;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the subscription management button. Its click opens the store's subscription page from the
 * fragment.
 */
public class IncludeSubscriptionManagementBindingImpl extends IncludeSubscriptionManagementBinding
{
    /**
     * Three slots in all: 0 and 1 come from layout tags, and slot 2 (titleText) comes from this
     * map.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;
    /**
     * Created on the first pass that has a fragment, then reused when the fragment changes.
     */
    public ManageSubscriptionClickListener manageListener;
    
    static {
        (viewIndexMap = new SparseIntArray()).put(R.id.manage_text, 2);
    }
    
    public IncludeSubscriptionManagementBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // the views have to be mapped before the super constructor runs
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, IncludeSubscriptionManagementBindingImpl.viewIndexMap));
    }
    
    private IncludeSubscriptionManagementBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 0 is the number of observed local fields. Array slot 0 is the root, slot 1 the
        // button and slot 2 the text.
        super(bindingComponent, view, 0, (ConstraintLayout)array[0], (TextView)array[1], (TextView)array[2]);
        this.dirtyFlags = -1L;
        // Only the two views found by tag have their tags cleared, because slot 2 was found by id.
        this.content.setTag((Object)null);
        this.manageButton.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Example: after setFragment the flags are 0x1, so n is 1 and the listener step runs.
            this.dirtyFlags = 0L;
        }
        final UnlimitedFragment mFragment = this.mFragment;
        ManageSubscriptionClickListener manageListener = null;
        final long n = dirtyFlags & 0x3L;
        // The listener is reused and only retargeted. With no fragment it stays null, and the
        // button's handler is cleared.
        if (n != 0L && mFragment != null) {
            manageListener = this.manageListener;
            if (manageListener == null) {
                manageListener = new ManageSubscriptionClickListener();
                this.manageListener = manageListener;
            }
            manageListener.fragment = mFragment;
        }
        if (n != 0L) {
            this.manageButton.setOnClickListener((View.OnClickListener)manageListener);
        }
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 alone passes the 0x3 check, so the first pass attaches the listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because no local field is observed.
        return false;
    }
    
    @Override
    public void setFragment(final UnlimitedFragment fragment) {
        // Written outside the lock. Bit 0 then reruns the listener step.
        super.mFragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    /**
     * Attached only with a non-null fragment. It opens the page with an ACTION_VIEW intent, which
     * is handled by whichever app claims the URI.
     */
    public static class ManageSubscriptionClickListener implements View.OnClickListener
    {
        public UnlimitedFragment fragment;
        
        public void onClick(final View view) {
            // startActivity is called on the fragment, so the fragment must be attached to an
            // activity when the button is clicked.
            this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
        }
    }
}
