/*
 * Binds the about layout to an AboutFragment: the public constructor maps the inflated tree into a
 * 12-slot array, and the private one casts those slots into the base fields, clears their tags and
 * schedules a first bind. State lives in mDirtyFlags, guarded by synchronized(this): setThis and
 * invalidateAll set bits and request a rebind. executeBindings takes the bits and, when either is
 * set, attaches two reusable click listeners that call back into the current fragment. A fragment
 * must be set before a bind for the buttons to respond; a bind with mThis null detaches both
 * listeners.
 */
package app.ui.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.ui.about.AboutFragment;
import com.galdelia.android.R;
import androidx.databinding.DataBindingComponent;

public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    /**
     * Keys are view ids and values are slot indexes; the private constructor reads slots by these
     * same numbers, so the two must change together.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots. Slot 0 is the root, 1 is backButton, 2 is errorButton, and 3 to 11
        // come from this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.back_icon, 4);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.guid_info, 5);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.guid_id, 6);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.webView, 7);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.progressBar, 8);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.errorPanel, 9);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.errorTitle, 10);
        sViewsWithIds.put(com.zalmenix.android.spylock.R.id.errorMessage, 11);
    }
    /**
     * Created on the first bind that has a fragment and then reused; later binds only overwrite
     * its value field.
     */
    public ActionClickListener actionClickListener;
    public BackClickListener backClickListener;
    @NonNull
    public final ConstraintLayout rootLayout5;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root, the two tagged buttons and the nine mapped ids; null
        // means the layout has no included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so no observed field ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[4]
            , (Button) bindings[2]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[3]
            , (WebView) bindings[7]
            );
        // backButton and errorButton fill slots 1 and 2, outside sViewsWithIds. Their tags are
        // cleared once they are bound.
        this.errorButton.setTag(null);
        this.backButton.setTag(null);
        // Slot 0 holds the layout root, kept here because the base class has no field for it.
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        // Storing the binding under the dataBinding tag lets the library find this binding again
        // from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last because the rebind it requests reads the view fields; the all-ones field
        // initializer runs right after the super call, so this replaces it and leaves the flags at
        // 0x2.
        invalidateAll();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped; nothing is
                // lost, because executeBindings tests both bits together with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the next executeBindings zeroes the flags, and true
            // again after each setThis.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setThis(@Nullable AboutFragment fragment) {
        this.mThis = fragment;
        synchronized(this) {
                // Example: flags 0x0 become 0x1, and 0x1 & 0x3 is nonzero, so the next bind
                // rewires both buttons.
                mDirtyFlags |= 0x1L;
        }
        // notifies observers that the bound variable changed
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under one lock, so a setThis arriving during the
            // bind sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both listeners get the same fragment even if setThis runs during this
        // bind.
        AboutFragment this_ = mThis;
        ActionClickListener actionListenerValue = null;
        BackClickListener backListenerValue = null;

        // Mask 0x3 covers bit 0x1 from setThis and bit 0x2 from invalidateAll; either one rebuilds
        // the listener values.
        if ((dirtyFlags & 0x3L) != 0) {
            if (this_ != null) {
                // listeners are created once and reused
                if (actionClickListener == null) {
                    actionClickListener = new ActionClickListener();
                }
                actionListenerValue = actionClickListener;
                // The listener object is reused but its value is overwritten, so it no longer
                // holds the earlier fragment.
                actionListenerValue.value = this_;
                if (backClickListener == null) {
                    backClickListener = new BackClickListener();
                }
                backListenerValue = backClickListener;
                backListenerValue.value = this_;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Tapping backButton runs BackClickListener, which calls onBackPressed. errorButton
            // calls the fragment's onActionButtonClicked.
            this.backButton.setOnClickListener(backListenerValue);
            // When this_ was null both values are still null here, and setOnClickListener(null)
            // removes any listener set earlier.
            this.errorButton.setOnClickListener(actionListenerValue);
        }
    }
    /**
     * Tapping errorButton makes this call setupWebView on the fragment stored at the last bind.
     */
    public static class ActionClickListener implements android.view.View.OnClickListener{
        public AboutFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setupWebView();
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        public AboutFragment value;
        @Override
        public void onClick(android.view.View arg0) {
            // The activity is read from the fragment when the button is clicked, not when it is
            // bound.
            Activity fragmentActivity = this.value.activity;
            fragmentActivity.onBackPressed();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): this
        flag 1 (0x2L): null
    flag mapping end*/
}
