/*
 * Fills the selectable card layout; each row binds its item and the adapter's shared
 * clickListener.
 */
package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemAppSelectableCardBinding;

/**
 * Grid of apps that can be added to the protected list; a click goes to clickListener.
 */
public final class ExtensionAdapter extends AppListAdapter<ListItemAppSelectableCardBinding> {
    @Override
    protected ListItemAppSelectableCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // false leaves attaching the view to the RecyclerView.
        return ListItemAppSelectableCardBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListItemAppSelectableCardBinding binding, AppItem item) {
        binding.setItem(item);
        // The handler is read at each bind, so rows bound earlier keep the handler they had.
        binding.setListener(clickListener);
    }
}
