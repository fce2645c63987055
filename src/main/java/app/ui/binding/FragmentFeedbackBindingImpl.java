/*
 * Concrete feedback-screen binding that works the same way as the FAQ binding: it maps ten views,
 * registers itself on the root and routes back and retry clicks to FeedbackFragment. setFragment
 * ORs in bit 0, and invalidateAll resets the flags to 0x2. executeBindings takes the bits under
 * the lock, reuses or creates the two listener objects, points them at the current fragment and
 * attaches them to backButton and retryButton. A retry click reruns setupWebView, and a back click
 * calls onBackPressed on the fragment's activity.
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

import com.zalmenix.android.spylock.ui.feedback.FeedbackFragment;
import com.galdelia.android.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

/**
 * Binds back and reload clicks to FeedbackFragment. Bit 0 marks a new fragment and bit 1 a full
 * rebind.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

 /**
  * Filled once by the static initializer below, before any constructor can run. After that it is
  * only read.
  */
 public static final SparseIntArray sViewIds = new SparseIntArray();
 /**
  * Created on the first pass that has a fragment and reused afterwards, so a rebind swaps only
  * their fragment field.
  */
 public ReloadClickListener startListener;
 public BackClickListener backListener;
 /**
  * Every bit starts set; the constructor's invalidateAll() reduces this to 0x2.
  */
 public long pendingFlags = -1;
 public final ConstraintLayout rootLayout;

 static {
  sViewIds.put(R.id.title, 3);
  sViewIds.put(com.zalmenix.android.spylock.R.id.back_icon, 4);
  sViewIds.put(com.zalmenix.android.spylock.R.id.webView, 5);
  sViewIds.put(com.zalmenix.android.spylock.R.id.progressBar, 6);
  sViewIds.put(com.zalmenix.android.spylock.R.id.errorPanel, 7);
  sViewIds.put(com.zalmenix.android.spylock.R.id.errorTitle, 8);
  sViewIds.put(com.zalmenix.android.spylock.R.id.errorMessage, 9);
 }

 /**
  * 10 slots: root at 0, bound views at 1 and 2, sViewIds entries at 3-9.
  */
 public FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View view) {
  this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewIds));
 }

 @Override
 public void executeBindings() {
  long dirtyFlags = 0;
  // Read and reset together under the lock, so no update is dropped between them.
  synchronized(this) {
   dirtyFlags = this.pendingFlags;
   this.pendingFlags = 0;
  }
  // Read once, so both listeners get the same fragment even if setFragment runs during the pass.
  FeedbackFragment feedbackFragment = this.fragment;
  ReloadClickListener startListener = null;
  BackClickListener backListener = null;

  // Either bit reruns this. Listener objects are made once and only retargeted.
  if ((dirtyFlags & 0x3L) != 0) {

   // With no fragment, both listeners stay null and the views lose their handlers below.
   if (feedbackFragment != null) {
    // Example: after construction the flags are 0x2. setFragment(f) makes them 0x3, and this pass
    // creates both listeners, stores them and targets f. A later setFragment(null) gives 0x1,
    // skips this block and detaches both handlers.
    startListener = this.startListener;
    if (startListener == null) {
     startListener = new ReloadClickListener();
     this.startListener = startListener;
    }
    startListener.fragment = feedbackFragment;


    backListener = this.backListener;
    if (backListener == null) {
     backListener = new BackClickListener();
     this.backListener = backListener;
    }
    backListener.fragment = feedbackFragment;
   }
  }
  if ((dirtyFlags & 0x3L) != 0) {
   // Both calls run even with null listeners. A non-null listener also makes its view clickable.
   this.backButton.setOnClickListener(backListener);
   this.retryButton.setOnClickListener(startListener);
  }
 }

 /**
  * rootLayout can only be set after super returns, since it is not a base-class field.
  */
 private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View view, Object[] binds) {
  super(bindingComponent, view, 0
   , (ConstraintLayout) binds[1]
   , (ImageView) binds[4]
   , (Button) binds[2]
   , (TextView) binds[9]
   , (ConstraintLayout) binds[7]
   , (TextView) binds[8]
   , (ProgressBar) binds[6]
   , (TextView) binds[3]
   , (WebView) binds[5]
  );
  // Mapping has read the binding tags on these views and on the root, so the tags are cleared.
  this.backButton.setTag(null);
  this.retryButton.setTag(null);
  this.rootLayout = (ConstraintLayout) binds[0];
  this.rootLayout.setTag(null);
  // Registering on the root lets the binding be looked up from its view.
  view.setTag(androidx.databinding.library.R.id.dataBinding, this);
  // Sets the flags to 0x2 and schedules the first pass, which attaches the click handlers.
  invalidateAll();
 }

 /**
  * The field is set before the flag so the pass sees it. The OR keeps other pending bits.
  */
 @Override
 public void setFragment(FeedbackFragment feedbackFragment) {
  this.fragment = feedbackFragment;
  synchronized(this) {
   pendingFlags |= 0x1L;
  }
  // notify the change of the fragment variable
  notifyPropertyChanged(8);
  // Requests the pass that applies bit 0. Several setFragment calls made before that pass runs
  // collapse into one pass that uses the last fragment.
  super.requestRebind();
 }

 /**
  * No local fields are observed, so no change is ever reported.
  */
 @Override
 public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

  return false;
 }

 @Override
 public boolean hasPendingBindings() {
  synchronized(this) {
   // True from construction until the first pass, and again after every setFragment or
   // invalidateAll.
   if (pendingFlags != 0) {
    return true;
   } else {
    return false;
   }
  }
 }

 /**
  * Resets pending work to the full-rebind bit alone.
  */
 @Override
 public void invalidateAll() {

  synchronized(this) {
   pendingFlags = 0x2L;
  }
  requestRebind();
 }

 public static class BackClickListener implements View.OnClickListener {
  public FeedbackFragment fragment;
  @Override
  public void onClick(View view) {
   FeedbackFragment feedbackFragment = fragment;
   // A null view fails Kotlin's non-null parameter check and throws before the fragment is read.
   if (view == null) {
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
   }
   // A missing activity makes the back click throw instead of navigating.
   Activity activity = feedbackFragment.fragmentActivity;
   if (activity == null) {
    Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
    throw null;
   }
   activity.onBackPressed();
  }
 }

 public static class ReloadClickListener implements View.OnClickListener {
  public FeedbackFragment fragment;
  @Override
  public void onClick(View view) {
   FeedbackFragment feedbackFragment = fragment;
   if (view == null) {
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
   }
   // The fragment is non-null whenever this listener is attached, because executeBindings attaches
   // it only after setting a non-null fragment.
   feedbackFragment.setupWebView();
  }
 }
}
