/*
 * Base of the app grids: subclasses provide inflate and bind, and submitList diffs each new list
 * against the one shown.
 */
package app.database;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.ui.diff.BindingListAdapter;

/**
 * Grid of app cards bound through B; items come from the app card binding through setItems and
 * are compared with AppDiffCallback.
 */
public abstract class AppListAdapter<B extends ViewDataBinding> extends BindingListAdapter<AppItem, B> {
    /**
     * Read in each subclass's bind, so set it before rows are bound.
     */
    public AppClickHandler clickListener;

    protected AppListAdapter() {
        super(new AppDiffCallback());
    }

    public void setItems(List<AppItem> items) {
        submitList(items);
    }
}
