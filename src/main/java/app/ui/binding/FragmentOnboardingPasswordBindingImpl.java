/*
 * Concrete binding for the onboarding password layout. It maps eleven views, passes them to the
 * base constructor and attaches click handlers to primaryText and secondaryText. Work is tracked
 * in dirtyFlags under the object lock: setViewModel ORs in bit 0 and invalidateAll sets the value
 * to 2. executeBindings takes and clears the bits, reuses or creates the two listeners, aims them
 * at the current view model and attaches them. Each listener forwards the clicked view to the view
 * model's primary or secondary click handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnboardingViewModel;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the intro layout and routes primary and secondary text clicks to the view model. Nothing
 * is observed, so only setViewModel and invalidateAll lead to passes.
 */
public class FragmentOnboardingPasswordBindingImpl extends FragmentOnboardingPasswordBinding
{
    /**
     * Slots 3 to 10. Slots 0 to 2 come from layout tags, 11 slots in all.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Read and written only inside synchronized(this) blocks, so updates from setViewModel and the
     * clearing in executeBindings never interleave.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    /**
     * Created on the first pass that sees a view model, then kept and only retargeted.
     */
    public PrimaryClickListener primaryListener;
    public SecondaryClickListener secondaryListener;
    
    static {
        (viewIndexMap = new SparseIntArray()).put(R.id.side_left, 3);
        FragmentOnboardingPasswordBindingImpl.viewIndexMap.put(R.id.side_right, 4);
        FragmentOnboardingPasswordBindingImpl.viewIndexMap.put(R.id.title_top, 5);
        FragmentOnboardingPasswordBindingImpl.viewIndexMap.put(com.galdelia.android.R.id.title, 6);
        FragmentOnboardingPasswordBindingImpl.viewIndexMap.put(R.id.subtitle, 7);
        FragmentOnboardingPasswordBindingImpl.viewIndexMap.put(R.id.image_top, 8);
        FragmentOnboardingPasswordBindingImpl.viewIndexMap.put(R.id.image, 9);
        FragmentOnboardingPasswordBindingImpl.viewIndexMap.put(R.id.image_bottom, 10);
    }
    
    public FragmentOnboardingPasswordBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // the views have to be mapped before the super constructor runs
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, FragmentOnboardingPasswordBindingImpl.viewIndexMap));
    }
    
    /**
     * Private, so callers go through the public constructor, which supplies the mapped array. Slot
     * 9 is the icon, slots 1 and 2 are the primary and secondary texts, and slots 3, 4, 5, 8 and
     * 10 are guidelines. hintText gets slot 7, which is mapped from the subtitle id, and
     * actionText gets slot 6, which is mapped from the title id.
     */
    private FragmentOnboardingPasswordBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0, (ImageView)array[9], (Guideline)array[10], (Guideline)array[8], (TextView)array[1], (TextView)array[2], (Guideline)array[3], (Guideline)array[4], (TextView)array[7], (TextView)array[6], (Guideline)array[5]);
        // Overwritten with 2 by invalidateAll below.
        this.dirtyFlags = -1L;
        // Mapping has read the binding tags on the two clickable texts and on the root, so those
        // tags are cleared.
        this.primaryText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.secondaryText.setTag((Object)null);
        // Registers the binding on the root view so that it can be found from there.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock, so flags set during the pass trigger another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so both listeners target the same view model during this pass.
        final OnboardingViewModel mViewModel = this.mViewModel;
        PrimaryClickListener primaryListener = null;
        SecondaryClickListener secondaryListener;
        // Bit 0 comes from setViewModel and bit 1 from invalidateAll. Either one reruns the
        // listener step.
        final long n = dirtyFlags & 0x3L;
        // Listeners are reused and only retargeted. With no view model both stay null, and the
        // handlers below are cleared.
        if (n != 0L && mViewModel != null) {
            // Example: construction leaves 2, and setViewModel(vm) makes it 3. Then n is 3, and
            // both listeners are created and aimed at vm. A later setViewModel(null) gives 1 and
            // takes the else branch. The calls below then clear both handlers, while the cached
            // listeners keep pointing at vm.
            primaryListener = this.primaryListener;
            if (primaryListener == null) {
                primaryListener = new PrimaryClickListener();
                this.primaryListener = primaryListener;
            }
            primaryListener.viewModel = mViewModel;
            secondaryListener = this.secondaryListener;
            if (secondaryListener == null) {
                secondaryListener = new SecondaryClickListener();
                this.secondaryListener = secondaryListener;
            }
            secondaryListener.viewModel = mViewModel;
        }
        else {
            secondaryListener = null;
        }
        if (n != 0L) {
            // A non-null listener also makes the text clickable, as View.setOnClickListener does.
            this.primaryText.setOnClickListener((View.OnClickListener)primaryListener);
            this.secondaryText.setOnClickListener((View.OnClickListener)secondaryListener);
        }
    }
    
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first pass, and again after any setViewModel or
            // invalidateAll.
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
    
    @Override
    public void setViewModel(final OnboardingViewModel viewModel) {
        // Assigned before the flag is set, so the pass triggered below sees the new value.
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending 2 from invalidateAll, so both bits can be set at once, giving
            // 3.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }
    
    public static class PrimaryClickListener implements View.OnClickListener
    {
        public OnboardingViewModel viewModel;
        
        public void onClick(final View view) {
            // viewModel is non-null while this listener is attached, because executeBindings
            // attaches it only after assigning a non-null view model. The clicked view is passed
            // through.
            this.viewModel.onPrimaryClick(view);
        }
    }
    
    public static class SecondaryClickListener implements View.OnClickListener
    {
        public OnboardingViewModel viewModel;
        
        public void onClick(final View view) {
            this.viewModel.onSecondaryClick(view);
        }
    }
}
