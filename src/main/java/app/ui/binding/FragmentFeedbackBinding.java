/*
 * Abstract binding type for the feedback layout, created by inflate from a fixed layout resource
 * with the default binding component. The constructor receives nine mapped views in a fixed order.
 * The fragment field is left for setFragment to fill, and the implementation's executeBindings
 * reads it to target the click listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.feedback.FeedbackFragment;
import androidx.databinding.DataBindingUtil;

/**
 * Holds the feedback screen's views and fragment. Only six of the constructor's views are kept as
 * fields.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {

 public final ConstraintLayout backButton;

 /**
  * Not final and not set by the constructor. It stays null until setFragment is called, and the
  * listeners are bound only while it is non-null.
  */
 public FeedbackFragment fragment;

 public final Button retryButton;

 public final ConstraintLayout errorPanel;

 public final ProgressBar progressBar;

 public final TextView title;

 public final WebView webView;

 /**
  * The cast succeeds only when the binding created for R.layout.fragment_feedback is a
  * FragmentFeedbackBinding. root may be null when attachToRoot is false.
  */
 public static FragmentFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
  return (FragmentFeedbackBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }

 /**
  * Implementations store the fragment and schedule listener rebinding.
  */
 public abstract void setFragment(FeedbackFragment feedbackFragment);

 public FragmentFeedbackBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout backButton, ImageView backIcon, Button button, TextView errorMessage, ConstraintLayout errorPanel, TextView errorTitle, ProgressBar progressBar, TextView titleText, WebView webView) {
  super(bindingComponent, view, localFieldCount);
  this.backButton = backButton;
  // The Button parameter is stored as retryButton. The implementation attaches the reload listener
  // to it.
  this.retryButton = button;
  this.errorPanel = errorPanel;
  this.progressBar = progressBar;
  this.title = titleText;
  this.webView = webView;
 }
}
