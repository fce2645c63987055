/*
 * Declares the abstract binding for fragment_recovery. inflate creates it through the data-binding
 * library, and the constructor takes the located views in a fixed order and keeps eleven of them.
 * setFragment hands a RecoveryFragment to the subclass, which wires the back, submit and share
 * clicks. Several stored fields are renamed from their parameters, so field names and layout ids
 * differ.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.recovery.RecoveryFragment;

/**
 * Base binding for fragment_recovery. The constructor receives every view that has an id, but
 * keeps only the fields below.
 */
public abstract class FragmentRecoveryBinding extends ViewDataBinding {

  /**
   * Filled from tagged slot 1 in the implementation and wired to the back action.
   */
  public final ConstraintLayout backButton;

  /**
   * Receives the emailField parameter. The submit listener reads its text and clears it.
   */
  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final TextView emailText;

  public final ImageView image;

  public final TextView mainAction;

  public final TextView mainActionSide;

  public final TextView recoveryKey;

  public final TextView recoveryWhy;

  /**
   * Filled from tagged slot 2 and wired to the share action.
   */
  public final ConstraintLayout shareButton;

  public final TextView title;

  /**
   * Set through setFragment. Listeners are pointed at it on the next bind pass.
   */
  public RecoveryFragment mFragment;

  /**
   * Parameter order is fixed by the cast order in FragmentRecoveryBindingImpl. Reordering either
   * side binds the wrong views or fails the casts.
   */
  public FragmentRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout backButton, ImageView backIcon, Guideline buttonTop,
      TextInputEditText emailField, TextInputLayout emailLayout, TextView emailText,
      ConstraintLayout fakeButton, ImageView fakeIcon, ImageView image,
      Guideline imageBottom, TextView primaryButton, TextView primaryText,
      ConstraintLayout recoveryContainer, TextView recoveryKey, Guideline recoveryTop,
      TextView recoveryWhy, ConstraintLayout shareButton, ImageView saveIcon, Guideline sideLeft,
      Guideline sideRight, TextView title) {
    // The implementation passes 0 for localFieldCount because no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.emailInput = emailField;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.image = image;
    // The primaryButton and primaryText arguments are stored as submitButton and submitText. The
    // implementation puts the email-submit listener on both.
    this.mainAction = primaryButton;
    // mainActionSide comes from the primaryText parameter, which the implementation fills from
    // slot 3. mainAction comes from slot 4.
    this.mainActionSide = primaryText;
    this.recoveryKey = recoveryKey;
    this.recoveryWhy = recoveryWhy;
    this.shareButton = shareButton;
    this.title = title;
  }

  /**
   * Implementations store the fragment and schedule a rebind, so clicks reach the new fragment
   * only after that pass.
   */
  public abstract void setFragment(RecoveryFragment fragment);

  public static FragmentRecoveryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. The component is the default
    // one registered with DataBindingUtil.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recovery, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
