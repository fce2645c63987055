/*
 * Concrete binding for the FAQ layout. It maps ten views, keeps the back button and the error
 * button, and points their click handlers at the current FAQFragment. setFragment and
 * invalidateAll set bits in pendingFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits. If bit 0 or bit 1 was set, it reuses or
 * creates two listener objects, retargets them and reattaches them. A back click calls
 * onBackPressed on the fragment's activity, and an error-button click calls setupWebView on the
 * fragment.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.ui.faq.FAQFragment;
import com.galdelia.android.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

/**
 * Wires back and reload click handling for the FAQ screen to FAQFragment. Bit 0 marks a new
 * fragment and bit 1 a full rebind.
 */
public class FragmentFaqBindingImpl extends FragmentFaqBinding  {

    /**
     * These ids take binds slots 3-9 and have no binding expressions.
     */
    public static final SparseIntArray sViewIds;
    static {
        // Filled once when the class loads. After that it is only read, by the public
        // constructor's mapBindings call.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.title, 3);
        sViewIds.put(com.zalmenix.android.spylock.R.id.back_icon, 4);
        sViewIds.put(com.zalmenix.android.spylock.R.id.webView, 5);
        sViewIds.put(com.zalmenix.android.spylock.R.id.progressBar, 6);
        sViewIds.put(com.zalmenix.android.spylock.R.id.errorPanel, 7);
        sViewIds.put(com.zalmenix.android.spylock.R.id.errorTitle, 8);
        sViewIds.put(com.zalmenix.android.spylock.R.id.errorMessage, 9);
    }
    /**
     * Cached listener objects. Each is created on the first pass that sees a fragment and is then
     * only retargeted, so the views keep getting the same listener instances across rebinds.
     */
    public ReloadClickListener startListener;
    public BackClickListener backListener;
    /**
     * All bits start set; the constructor's invalidateAll() narrows them to 0x2.
     */
    public long pendingFlags = -1;

    /**
     * The root layout from slot 0. It is not one of the views handed to the base constructor.
     */
    public final ConstraintLayout containerLayout;
    /**
     * 10 slots: 0 is the root, 1 and 2 are bound views, 3-9 come from sViewIds.
     */
    public FragmentFaqBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewIds));
    }
    private FragmentFaqBindingImpl(DataBindingComponent bindingComponent, View view, Object[] binds) {
        // No local fields: nothing here is observed, so onFieldChange never has a change to
        // report.
        super(bindingComponent, view, 0
            , (ConstraintLayout) binds[1]
            , (ImageView) binds[4]
            , (Button) binds[2]
            , (TextView) binds[9]
            , (ConstraintLayout) binds[7]
            , (TextView) binds[8]
            , (ProgressBar) binds[6], 
            (TextView) binds[3]
            , (WebView) binds[5]
            );
        // Mapping has already read the binding tags on the two clickable views and on the root, so
        // those tags are cleared here.
        this.backButton.setTag(null);
        this.errorButton.setTag(null);
        this.containerLayout = (ConstraintLayout) binds[0];
        this.containerLayout.setTag(null);
        // Registered on the root so that the binding can be found from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a concurrent setFragment schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Copied into a local, so both listeners in this pass point at the same fragment.
        com.zalmenix.android.spylock.ui.faq.FAQFragment fragment = mFragment;
        ReloadClickListener startListener = null;
        BackClickListener backListener = null;

        // 0x3 runs on a new fragment or a full rebind. Both listeners are reused and retargeted at
        // the current fragment.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null fragment leaves both listeners null, and the block below clears any
                // earlier ones.
                if (fragment != null) {
                    // Example: the first pass after setFragment(f) sees 0x3 (0x2 from construction
                    // plus 0x1 from setFragment). It finds no cached listener, so it creates one
                    // and stores it. A later setFragment(g) leaves 0x1 and only changes the
                    // fragment field of that same object.
                    startListener = this.startListener;
                    if (startListener == null) {
                        startListener = new ReloadClickListener();
                        this.startListener = startListener;
                    }
                    startListener.fragment = fragment;


                    backListener = this.backListener;
                    if (backListener == null) {
                        backListener = new BackClickListener();
                        this.backListener = backListener;
                    }
                    backListener.fragment = fragment;
                }
        }
        // The back listener goes on backButton and the reload listener on errorButton. A non-null
        // listener also makes its view clickable, as View.setOnClickListener does.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(backListener);
            this.errorButton.setOnClickListener(startListener);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached. The value is kept afterwards,
         * even when the binding's fragment later changes to null.
         */
        public com.zalmenix.android.spylock.ui.faq.FAQFragment fragment;
        @Override
        public void onClick(android.view.View view) {
            com.zalmenix.android.spylock.ui.faq.FAQFragment fragment = this.fragment;
            // Kotlin's non-null parameter check: a null view throws before the fragment is read.
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // Without an attached activity, the click ends in an exception instead of navigating
            // back.
            Activity activity = fragment.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                throw null;
            }
            // Navigation is left entirely to the activity's onBackPressed.
            activity.onBackPressed();
        }
    }
    public static class ReloadClickListener implements android.view.View.OnClickListener{
        public com.zalmenix.android.spylock.ui.faq.FAQFragment fragment;
        @Override
        public void onClick(android.view.View view) {
            com.zalmenix.android.spylock.ui.faq.FAQFragment fragment = this.fragment;
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
            // A reload click reruns the fragment's web view setup. The fragment is non-null here,
            // because executeBindings attaches this listener only after giving it a non-null
            // fragment.
            fragment.setupWebView();
        }
    }
    /**
     * Overwrites pending bits with 0x2, the full-rebind bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is nonzero from construction until a pass runs, and again after any setFragment
            // or invalidateAll.
            return pendingFlags != 0;
        }
    }
    /**
     * With zero local fields there are no ids to dispatch, so this is always false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Assigns before flagging so the next pass binds the new fragment. ORing keeps a pending 0x2.
     */
    @Override
    public void setFragment(com.zalmenix.android.spylock.ui.faq.FAQFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        // notify the change of the fragment variable
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
