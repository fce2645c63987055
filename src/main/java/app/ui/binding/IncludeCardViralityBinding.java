/*
 * Declares the binding base for the virality card. A subclass constructor passes in the views it
 * has already mapped, and they stay in final fields. The view model is supplied afterwards through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.coroutines.HomeViewModel;

/**
 * Holds the virality card's views and the view model; share_icon is accepted but not stored.
 */
public abstract class IncludeCardViralityBinding extends ViewDataBinding {

  public final ConstraintLayout content;

  public final ImageView cornerActionIcon;

  public final TextView demoButton;

  public final ConstraintLayout headerArea;

  public final ConstraintLayout headerContainer;

  public final TextView headerText;

  public final TextView shareButton;

  public final TextView tutorialButton;
  /**
   * The constructor does not set this field, so it stays null until a subclass's setViewModel
   * assigns it.
   */
  public HomeViewModel viewModel;

  /**
   * Subclasses assign the model and schedule a rebind.
   */
  public abstract void setViewModel(HomeViewModel homeViewModel);

  public IncludeCardViralityBinding(
      Object bindingComponent,
      View view,
      int localFieldCount,
      ConstraintLayout content,
      ImageView cornerActionIcon,
      TextView demoButton,
      ConstraintLayout headerArea,
      ConstraintLayout headerContainer,
      TextView headerText,
      TextView shareButton,
      ImageView shareIcon,
      TextView tutorialButton) {
    // The super call has to come first. localFieldCount passes through unchanged as the number of
    // observed fields.
    super(bindingComponent, view, localFieldCount);
    this.content = content;
    this.cornerActionIcon = cornerActionIcon;
    this.demoButton = demoButton;
    this.headerArea = headerArea;
    this.headerContainer = headerContainer;
    this.headerText = headerText;
    this.shareButton = shareButton;
    this.tutorialButton = tutorialButton;
  }
}
