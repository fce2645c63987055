/*
 * Concrete binding for the onboarding permission layout. It maps nine views, passes eight to the
 * base constructor, keeps the FrameLayout root itself and attaches click handlers to the back
 * button, the next button and the skip text. setViewModel ORs in bit 0 and invalidateAll sets the
 * flags to 2, each under the object lock, before requesting a rebind. executeBindings then takes
 * and clears the flags, reuses or creates three listener objects, points them at the current view
 * model and attaches them. Each listener passes the clicked view to one view model handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.onboarding.OnboardingViewModel;
import com.google.android.material.tabs.TabLayout;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the permission layout. Clicks on backButton, nextButton and skip go to the view
 * model's back, page and skip handlers.
 */
public class FragmentOnboardingPermissionBindingImpl extends FragmentOnboardingPermissionBinding
{
    /**
     * Slots 4 to 8. Slots 0 to 3 come from layout tags, 9 slots in all.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Accessed only inside synchronized(this) blocks, so bits set by setViewModel are not lost
     * when executeBindings clears the field.
     */
    public long dirtyFlags;
    /**
     * Slot 0, the root. Unlike the other layouts here it is a FrameLayout, so the cast fails if
     * the layout root has another type.
     */
    public final FrameLayout rootView;
    /**
     * The three listeners are created on the first pass that sees a view model and are reused
     * afterwards.
     */
    public BackClickListener backListener;
    public PageClickListener pageListener;
    public SkipClickListener skipListener;
    
    static {
        (viewIndexMap = new SparseIntArray()).put(R.id.pager, 4);
        FragmentOnboardingPermissionBindingImpl.viewIndexMap.put(R.id.tab_layout, 5);
        FragmentOnboardingPermissionBindingImpl.viewIndexMap.put(R.id.grant_info, 6);
        FragmentOnboardingPermissionBindingImpl.viewIndexMap.put(R.id.back_icon, 7);
        FragmentOnboardingPermissionBindingImpl.viewIndexMap.put(R.id.next_icon, 8);
    }
    
    public FragmentOnboardingPermissionBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // the views have to be mapped before the super constructor runs
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, FragmentOnboardingPermissionBindingImpl.viewIndexMap));
    }
    
    /**
     * Slot order: 1 is skip, 3 nextButton, 4 the pager, 5 the tab layout, 6 the grant info, and 7
     * and 8 the back and next icons. Slots 1 to 3 come from layout tags, and the rest come from
     * viewIndexMap.
     */
    private FragmentOnboardingPermissionBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // backButton is slot 2, while the FrameLayout in slot 0 is kept as rootView. No local
        // fields are observed.
        super(bindingComponent, view, 0, (ConstraintLayout)array[2], (ImageView)array[7], (TextView)array[6], (ConstraintLayout)array[3], (ImageView)array[8], (ViewPager)array[4], (TextView)array[1], (TabLayout)array[5]);
        // All bits stay set until invalidateAll below narrows them.
        this.dirtyFlags = -1L;
        // Mapping has read the binding tags on the root and on the three clickable views, so those
        // tags are cleared.
        this.backButton.setTag((Object)null);
        this.rootView = (FrameLayout)array[0];
        this.rootView.setTag((Object)null);
        this.nextButton.setTag((Object)null);
        this.skip.setTag((Object)null);
        // Registers the binding on the root so it can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so all three listeners in this pass target the same view model.
        final OnboardingViewModel mViewModel = this.mViewModel;
        BackClickListener backListener = null;
        PageClickListener pageListener = null;
        SkipClickListener skipListener = null;
        // Bit 0 comes from setViewModel and bit 1 from invalidateAll.
        final long n = dirtyFlags & 0x3L;
        // Listeners are reused and only retargeted. With no view model all three stay null, and
        // the handlers below are cleared.
        if (n != 0L && mViewModel != null) {
            // Example: construction leaves 2, and setViewModel(vm) makes it 3. Then n is 3, so the
            // skip, back and page listeners are created in that order and aimed at vm.
            // setViewModel(null) then gives 1 and takes the else branch, and all three handlers
            // are cleared.
            skipListener = this.skipListener;
            if (skipListener == null) {
                skipListener = new SkipClickListener();
                this.skipListener = skipListener;
            }
            skipListener.viewModel = mViewModel;
            backListener = this.backListener;
            if (backListener == null) {
                backListener = new BackClickListener();
                this.backListener = backListener;
            }
            backListener.viewModel = mViewModel;
            pageListener = this.pageListener;
            if (pageListener == null) {
                pageListener = new PageClickListener();
                this.pageListener = pageListener;
            }
            pageListener.viewModel = mViewModel;
        }
        else {
            // backListener is already null from its declaration, so only the other two are reset
            // here.
            pageListener = null;
            skipListener = null;
        }
        if (n != 0L) {
            // backListener goes on backButton, pageListener on nextButton and skipListener on skip.
            this.backButton.setOnClickListener((View.OnClickListener)backListener);
            this.nextButton.setOnClickListener((View.OnClickListener)pageListener);
            this.skip.setOnClickListener((View.OnClickListener)skipListener);
        }
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays nonzero from construction until the first pass, and again after setViewModel
            // or invalidateAll.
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
    
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    public void setViewModel(final OnboardingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending 2, so a setViewModel right after construction gives 3.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(9);
        // Several setViewModel calls made before the pass collapse into one pass that uses the
        // last view model.
        super.requestRebind();
    }
    
    /**
     * Attached only with a non-null view model, so onClick reads it without a check. The clicked
     * view is passed through.
     */
    public static class BackClickListener implements View.OnClickListener
    {
        public OnboardingViewModel viewModel;
        
        public void onClick(final View view) {
            this.viewModel.onBackClick(view);
        }
    }
    
    /**
     * Attached to nextButton. It forwards the clicked view to onPageClick.
     */
    public static class PageClickListener implements View.OnClickListener
    {
        public OnboardingViewModel viewModel;
        
        public void onClick(final View view) {
            this.viewModel.onPageClick(view);
        }
    }
    
    /**
     * Attached to skip. It forwards the clicked view to onSkipClick.
     */
    public static class SkipClickListener implements View.OnClickListener
    {
        public OnboardingViewModel viewModel;
        
        public void onClick(final View view) {
            this.viewModel.onSkipClick(view);
        }
    }
}
