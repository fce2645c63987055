/*
 * The same inflate-and-bind pattern as ExtensionAdapter, on the protected card layout, with a
 * second handler for the card body.
 */
package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemAppProtectedCardBinding;

/**
 * Grid of protected apps (this app first, "add app" items); a click on a card's action area goes
 * to clickListener, a click on the card itself to cardClickListener.
 */
public final class ProtectedAppAdapter extends AppListAdapter<ListItemAppProtectedCardBinding> {
    /**
     * Null until the owner sets it; bind passes it on unchanged.
     */
    public AppClickHandler cardClickListener;

    @Override
    protected ListItemAppProtectedCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListItemAppProtectedCardBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListItemAppProtectedCardBinding binding, AppItem item) {
        binding.setAppInfo(item);
        binding.setActionClickHandler(clickListener);
        // Both handlers are read at bind time, so rows already shown keep the handlers they were
        // bound with.
        binding.setCardClickHandler(cardClickListener);
    }
}
