package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.SelectableCardBinding;

/**
 * Grid of apps that can be added to the protected list; a click goes to clickListener.
 */
public final class ExtensionAdapter extends AppListAdapter<SelectableCardBinding> {
    @Override
    protected SelectableCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return SelectableCardBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(SelectableCardBinding binding, AppItem item) {
        binding.setItem(item);
        binding.setListener(clickListener);
    }
}
