package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemAppProtectedCardBinding;

/**
 * Grid of protected apps (this app first, "add app" items); click and long click go to the two
 * listeners.
 */
public final class ProtectedAppAdapter extends AppListAdapter<ListItemAppProtectedCardBinding> {
    public AppClickHandler longClickListener;

    @Override
    protected ListItemAppProtectedCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListItemAppProtectedCardBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListItemAppProtectedCardBinding binding, AppItem item) {
        binding.setAppInfo(item);
        binding.setActionClickHandler(clickListener);
        binding.setCardClickHandler(longClickListener);
    }
}
