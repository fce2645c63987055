/*
 * Declares the selectable card's icon, label and container views plus its item and click-handler
 * variables. inflate builds the card from list_item_app_selectable_card with the default
 * component, and the generated subclass implements the two setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.database.AppClickHandler;
import app.database.AppItem;

import com.zalmenix.android.spylock.R;

/**
 * Base binding for the list_item_app_selectable_card layout. The implementation fills icon, label
 * and container from its bindings array and reacts to changes of the item and the listener.
 */
public abstract class ListItemAppSelectableCardBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView label;

  public final ConstraintLayout container;

  /**
   * Read by the subclass at click time; it is handed the item when the container is clicked.
   */
  public AppClickHandler mListener;

  /**
   * Source of the card's icon and label.
   */
  public AppItem mItem;

  /**
   * Views are stored in the order given. The subclass passes bindings slots 1, 2 and 0 for icon,
   * label and container.
   */
  public ListItemAppSelectableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.container = container;
  }

  public abstract void setListener(AppClickHandler listener);

  public abstract void setItem(AppItem item);

  /**
   * Inflates the card with the default binding component. With attachToRoot false, root only
   * supplies the layout params.
   */
  public static ListItemAppSelectableCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_app_selectable_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
