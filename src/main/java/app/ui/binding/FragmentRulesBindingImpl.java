/*
 * Builds the concrete fragment_rules binding: it finds the layout's views into a 12-slot array,
 * hands them to the base constructor, and wires four views to a RuleClickListeners target.
 * setViewModel stores the target and sets dirty bit 1, and the constructor's invalidateAll sets
 * bit 2; both schedule a rebind. executeBindings then takes the bits under the lock and points
 * four cached listener objects at the current target before attaching them, or detaches all four
 * when the target is null. The lock guards only mDirtyFlags, and the viewModel field is read once
 * per pass outside it.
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

import app.rules.RuleClickListeners;
import com.google.android.material.tabs.TabLayout;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingComponent;

public class FragmentRulesBindingImpl extends FragmentRulesBinding  {

    /**
     * Maps layout ids to slots in the 12-entry bindings array. Slots 0 to 4 are the root and the
     * four clickable views; 5 to 11 are the views found by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.back_icon, 8);
        sViewsWithIds.put(R.id.next_icon, 9);
        sViewsWithIds.put(R.id.overlay_screen, 10);
        sViewsWithIds.put(R.id.overlay_text, 11);
    }

    /**
     * Dirty bits: 1 for viewModel, 2 for a full invalidate. After construction they change only
     * under the object's lock.
     */
    public long mDirtyFlags;
    /**
     * The root FrameLayout from slot 0, kept so its tag can be cleared.
     */
    public final FrameLayout mboundView0;

    public FragmentRulesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree once and fills 12 slots, taking tagged views by their tag and
        // the rest through sViewsWithIds. The null argument means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot, so slot numbers here and in sViewsWithIds must change together. Slot
        // 7, the close_button view, is passed as closeIcon.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3],
                (ImageView) bindings[8],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[7],
                (ConstraintLayout) bindings[4],
                (ImageView) bindings[9],
                (ConstraintLayout) bindings[10],
                (TextView) bindings[11],
                (ViewPager) bindings[5],
                (TabLayout) bindings[6],
                (TextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll sets the full-invalidate bit.
        mDirtyFlags = -1;
        // Removes the marker tags these views carried from the layout, leaving each view's tag
        // null for app code.
        this.backLayout.setTag(null);
        this.closeLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextLayout.setTag(null);
        this.finishText.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This must run last. It overwrites the -1 with 2 and schedules the first pass, which
        // binds whatever viewModel holds by then, possibly null.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setViewModel that arrives
            // mid-pass sets its bit afresh and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentRulesBindingImpl.DoneClickListener finishTextViewModelOnInviewClcAndroidViewViewOnClickListener = null;
        // This is read once, so every listener in this pass gets the same target even if
        // setViewModel runs concurrently.
        RuleClickListeners viewModel = this.viewModel;
        CloseClickListener closeLayoutViewModelOnSkipClicked = null;
        FragmentRulesBindingImpl.NextClickListener nextLayoutViewModelOnNextClicked = null;
        FragmentRulesBindingImpl.BackClickListener backLayoutViewModelOnPreviousClicked = null;

        // Mask 3 covers viewModel (bit 1) and full invalidate (bit 2). Each listener is created
        // once, and later binds only repoint its value, so rebinding allocates nothing.
        if (((dirtyFlags & 3) != 0) && (viewModel != null)) {

            // read viewModel.onNextClicked(null)
            if (this.nextListener == null) {
                this.nextListener = new NextClickListener();
            }
            nextLayoutViewModelOnNextClicked = this.nextListener;
            nextLayoutViewModelOnNextClicked.value = viewModel;

            // read viewModel.onPreviousClicked(null)
            if (this.backListener == null) {
                this.backListener = new BackClickListener();
            }
            backLayoutViewModelOnPreviousClicked = this.backListener;
            backLayoutViewModelOnPreviousClicked.value = viewModel;

            // read viewModel.onSkipClicked(null)
            if (this.closeListener == null) {
                this.closeListener = new CloseClickListener();
            }
            closeLayoutViewModelOnSkipClicked = this.closeListener;
            closeLayoutViewModelOnSkipClicked.value = viewModel;
            // read viewModel.onDoneClicked(null)
            if (this.doneListener == null) {
                this.doneListener = new DoneClickListener();
            }
            finishTextViewModelOnInviewClcAndroidViewViewOnClickListener = this.doneListener;
            finishTextViewModelOnInviewClcAndroidViewViewOnClickListener.value = viewModel;
        }
        // With a null viewModel the locals stay null, so all four views lose their click
        // listeners. The cached listeners keep the old target but are detached.
        if ((dirtyFlags & 3) != 0) {
            // For example, after setViewModel(vm) the flags are 1. Since 1 & 3 is nonzero, all
            // four views get listeners whose value is vm.
            this.backLayout.setOnClickListener(backLayoutViewModelOnPreviousClicked);
            this.closeLayout.setOnClickListener(closeLayoutViewModelOnSkipClicked);
            this.nextLayout.setOnClickListener(nextLayoutViewModelOnNextClicked);

            this.finishText.setOnClickListener(finishTextViewModelOnInviewClcAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-invalidate bit; any nonzero value keeps hasPendingBindings true.
            mDirtyFlags = 2;
        }
        // requestRebind only schedules executeBindings; the views change on that later pass.
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no change ever asks for a
        // rebind here.
        return false ;
    }

    @Override
    public void setViewModel(RuleClickListeners viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is ORed in so that a pending full invalidate, bit 2, is kept.
            mDirtyFlags |= 1;
        }
        // Notifies this binding's property-change observers, then schedules the pass that
        // reattaches the listeners.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Each of the four listener classes forwards the clicked view to one method of value.
     * executeBindings sets value before attaching them.
     */
    public static class NextClickListener implements View.OnClickListener{
        public RuleClickListeners value;

        @Override
        public void onClick(View arg0) {
            // value is always set before this listener is attached, and a later null viewModel
            // detaches it, so a click reaches the last non-null target.
            this.value.onNextClicked(arg0);
        }
    }

    public static class BackClickListener implements View.OnClickListener{
        public RuleClickListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onPreviousClicked(arg0);
        }
    }

    public static class CloseClickListener implements View.OnClickListener{
        public RuleClickListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onSkipClicked(arg0);
        }
    }

    public static class DoneClickListener implements View.OnClickListener{
        public RuleClickListeners value;

        @Override
        public void onClick(View arg0) {
            this.value.onDoneClicked(arg0);
        }
    }

    /**
     * Each cached listener is created on the first pass with a non-null viewModel and reused
     * afterwards; it is null until then.
     */
    public FragmentRulesBindingImpl.BackClickListener backListener;

    public FragmentRulesBindingImpl.CloseClickListener closeListener;

    public FragmentRulesBindingImpl.DoneClickListener doneListener;

    public FragmentRulesBindingImpl.NextClickListener nextListener;
}
