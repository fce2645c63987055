/*
 * Declares typed references to the debug card's views and leaves all binding logic to a subclass.
 * A subclass constructor passes ten views in a fixed order, and this class keeps them in final
 * fields. setViewModel is how a HomeViewModel reaches the subclass, which uses it to give the
 * buttons their click actions.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.coroutines.HomeViewModel;

/**
 * Base binding of include_card_debug: the debug card's buttons, in the order of their ids' names.
 */
public abstract class IncludeCardDebugBinding extends ViewDataBinding {
    public final Button delayedRefreshButton;
    public final Button clearPreferencesButton;
    public final Button clearCacheButton;
    public final Button showDialogButton;
    public final Button refreshButton;
    public final TextView header;
    public final Button scanAllButton;
    public final Button openPermissionsButton;
    public final Button clearDataButton;
    public final Button openHelpButton;
    /**
     * Public and non-final so the subclass's setViewModel can assign it. It stays null until that
     * call, and a pass with a null model leaves every button without a listener.
     */
    public HomeViewModel viewModel;

    /**
     * Parameters are positional, so a subclass that swaps two Button arguments still compiles but
     * wires the wrong view to a field.
     */
    public IncludeCardDebugBinding(Object bindingComponent, View root, int localFieldCount, Button delayedRefreshButton,
            Button clearPreferencesButton, Button clearCacheButton, Button showDialogButton, Button refreshButton,
            TextView header, Button scanAllButton, Button openPermissionsButton, Button clearDataButton,
            Button openHelpButton) {
        super(bindingComponent, root, localFieldCount);
        this.delayedRefreshButton = delayedRefreshButton;
        this.clearPreferencesButton = clearPreferencesButton;
        this.clearCacheButton = clearCacheButton;
        this.showDialogButton = showDialogButton;
        this.refreshButton = refreshButton;
        this.header = header;
        this.scanAllButton = scanAllButton;
        this.openPermissionsButton = openPermissionsButton;
        this.clearDataButton = clearDataButton;
        this.openHelpButton = openHelpButton;
    }

    /**
     * The shown implementation stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(HomeViewModel viewModel);
}
