package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.coroutines.HomeViewModel;

/**
 * Holds the settings-screen views and the view model. Parameter names differ from fields: pinbox
 * fills screenLockPanel, startonboot fills startOnBootPanel, subtitleText fills screenLockText,
 * secondLabel fills startOnBootLabel.
 */
public abstract class ScreenBindingBase extends ViewDataBinding {

  public final ConstraintLayout contentLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final ConstraintLayout screenLockPanel;

  public final ConstraintLayout startOnBootPanel;

  public final TextView screenLockText;

  public final TextView summaryText;

  public final TextView startOnBootLabel;
  public HomeViewModel viewModel;

  /**
   * Subclasses assign the model and schedule a rebind.
   */
  public abstract void setViewModel(HomeViewModel homeViewModel);

  public ScreenBindingBase(
      Object bindingComponent,
      View view,
      int localFieldCount,
      ConstraintLayout contentLayout,
      ImageView iconView,
      TextView titleText,
      ConstraintLayout pinbox,
      ConstraintLayout startonboot,
      TextView subtitleText,
      TextView summaryText,
      ImageView secondIcon,
      TextView secondLabel) {
    super(bindingComponent, view, localFieldCount);
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.screenLockPanel = pinbox;
    this.startOnBootPanel = startonboot;
    this.screenLockText = subtitleText;
    this.summaryText = summaryText;
    this.startOnBootLabel = secondLabel;
  }
}
