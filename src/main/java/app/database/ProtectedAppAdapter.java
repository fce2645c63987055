package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.AppProtectedCardBaseBinding;

/**
 * Grid of protected apps (this app first, "add app" items); click and long click go to the two
 * listeners.
 */
public final class ProtectedAppAdapter extends AppListAdapter<AppProtectedCardBaseBinding> {
    public AppClickHandler longClickListener;

    @Override
    protected AppProtectedCardBaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return AppProtectedCardBaseBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(AppProtectedCardBaseBinding binding, AppItem item) {
        binding.setAppInfo(item);
        binding.setActionClickHandler(clickListener);
        binding.setCardClickHandler(longClickListener);
    }
}
