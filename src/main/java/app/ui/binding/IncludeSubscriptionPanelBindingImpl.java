/*
 * Maps the subscription panel's views into a slot array and passes them to the base binding. On
 * each binding pass it points two reusable click listeners at the current fragment. A dirty-bit
 * word guards the work: setFragment and invalidateAll set bits, requestRebind schedules a pass,
 * and executeBindings takes and clears the bits under the lock before touching views. Each click
 * calls purchase on the fragment with the monthly or yearly SKU.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.SubscriptionSku;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.unlimited.UnlimitedFragment;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the plans layout. A click on the monthly or yearly section starts a purchase of that plan
 * through the fragment.
 */
public class IncludeSubscriptionPanelBindingImpl extends IncludeSubscriptionPanelBinding
{
    /**
     * Slots 3 to 18. Slots 0 to 2 come from layout tags, 19 slots in all.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Bit 0 is set by setFragment and bit 1 by invalidateAll. Reads and writes happen under the
     * instance lock, so a bit set while a pass runs is kept for the next pass.
     */
    public long dirtyFlags;
    /**
     * Cached between passes and created lazily in executeBindings, so a new fragment only changes
     * the listener's target and allocates nothing.
     */
    public MonthlyClickListener monthlyListener;
    public YearlyClickListener yearlyListener;
    
    static {
        (viewIndexMap = new SparseIntArray()).put(R.id.monthly_section, 3);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.monthly_header, 4);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.monthly_free_trial, 5);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.monthly_then, 6);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.monthly_price, 7);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.monthly_subprice, 8);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.divider, 9);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.divider_left, 10);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.divider_text, 11);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.divider_right, 12);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.yearly_section, 13);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.yearly_header, 14);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.yearly_free_trial, 15);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.yearly_then, 16);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.yearly_price, 17);
        IncludeSubscriptionPanelBindingImpl.viewIndexMap.put(R.id.yearly_subprice, 18);
    }
    
    public IncludeSubscriptionPanelBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // the views have to be mapped before the super constructor runs
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, IncludeSubscriptionPanelBindingImpl.viewIndexMap));
    }
    
    private IncludeSubscriptionPanelBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The arguments are positional, so each array index must match its base constructor
        // parameter. Slot 9 is the divider layout, 10 and 12 its side views, 11 its text.
        super(bindingComponent, view, 0, (ConstraintLayout)array[0], (ConstraintLayout)array[9], (View)array[10], (View)array[12], (TextView)array[11], (TextView)array[1], (TextView)array[5], (TextView)array[4], (TextView)array[7], (ConstraintLayout)array[3], (TextView)array[8], (TextView)array[6], (TextView)array[2], (TextView)array[15], (TextView)array[14], (TextView)array[17], (ConstraintLayout)array[13], (TextView)array[18], (TextView)array[16]);
        // Everything is dirty during construction; invalidateAll just below replaces it with 2.
        this.dirtyFlags = -1L;
        this.content.setTag((Object)null);
        this.monthlySection.setTag((Object)null);
        this.yearlySection.setTag((Object)null);
        // Registering this binding on the root view lets later lookups of the root find this
        // binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    /**
     * Takes the dirty bits under the lock, then works on a local copy. Example: after construction
     * and setFragment the word is 2|1 = 3, and 3 & 0x3 is non-zero, so both listeners are created,
     * pointed at the fragment and attached.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final UnlimitedFragment mFragment = this.mFragment;
        MonthlyClickListener monthlyListener = null;
        YearlyClickListener yearlyListener = null;
        final long n = dirtyFlags & 0x3L;
        // Listeners are reused and only retargeted. With no fragment both stay null, and the
        // section handlers are cleared.
        if (n != 0L && mFragment != null) {
            yearlyListener = this.yearlyListener;
            if (yearlyListener == null) {
                yearlyListener = new YearlyClickListener();
                this.yearlyListener = yearlyListener;
            }
            yearlyListener.fragment = mFragment;
            monthlyListener = this.monthlyListener;
            if (monthlyListener == null) {
                monthlyListener = new MonthlyClickListener();
                this.monthlyListener = monthlyListener;
            }
            monthlyListener.fragment = mFragment;
        }
        // Runs whenever either bit is set, even with a null fragment, so setFragment(null)
        // replaces both section listeners with null.
        if (n != 0L) {
            this.monthlySection.setOnClickListener((View.OnClickListener)monthlyListener);
            this.yearlySection.setOnClickListener((View.OnClickListener)yearlyListener);
        }
    }
    
    /**
     * True while any bit is still waiting for a pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 alone passes the 0x3 check, so the first pass attaches the listeners.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    /**
     * No observable fields are bound, so no field change ever forces a rebind.
     */
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    /**
     * Writes the shared field, sets bit 0 under the lock, notifies property id 8 and requests a
     * pass. The view change happens later, in executeBindings.
     */
    @Override
    public void setFragment(final UnlimitedFragment fragment) {
        super.mFragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    /**
     * Attached only with a non-null fragment. The monthly section buys unlimited_monthly and the
     * yearly section unlimited_yearly.
     */
    public static class MonthlyClickListener implements View.OnClickListener
    {
        /**
         * Set by executeBindings before the listener is attached and never reset to null there, so
         * a click reaching it through this binding finds a fragment.
         */
        public UnlimitedFragment fragment;
        
        public void onClick(final View view) {
            this.fragment.purchase(SubscriptionSku.unlimited_monthly);
        }
    }
    
    /**
     * Same contract as the monthly listener, for the yearly section.
     */
    public static class YearlyClickListener implements View.OnClickListener
    {
        public UnlimitedFragment fragment;
        
        public void onClick(final View view) {
            this.fragment.purchase(SubscriptionSku.unlimited_yearly);
        }
    }
}
