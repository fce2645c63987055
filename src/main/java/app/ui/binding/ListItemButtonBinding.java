/*
 * Declares the single-icon button row: the icon view plus the primaryButton and secondaryButton
 * variables. inflate builds it from list_item_button using the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.diff.ButtonAction;
import app.ui.diff.ButtonItem;

import com.zalmenix.android.spylock.R;

/**
 * Base binding for list_item_button. Only the icon view is kept as a field; the two button
 * variables arrive through the abstract setters.
 */
public abstract class ListItemButtonBinding extends ViewDataBinding {

  /**
   * Supplies the click callback in the subclass; it is read only when a click arrives.
   */
  public ButtonAction secondaryButton;

  public final ImageView icon;

  /**
   * Drives the icon's tint and whether the icon is focusable and clickable.
   */
  public ButtonItem primaryButton;

  public ListItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setSecondaryButton(ButtonAction secondaryButton);

  /**
   * The ButtonItem passed here is held in the primaryButton field.
   */
  public abstract void setPrimaryButton(ButtonItem buttonInfo);

  /**
   * With attachToRoot false, root only supplies the layout params.
   */
  public static ListItemButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_button, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
