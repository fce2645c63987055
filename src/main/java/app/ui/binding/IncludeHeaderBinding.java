package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.coroutines.HomeViewModel;

/**
 * Base for the header include. It exposes the header views to the parent binding.
 */
public abstract class IncludeHeaderBinding extends ViewDataBinding {

    /**
     * Set through setViewModel by the implementing class. It is null until the parent binding
     * passes a view model.
     */
    public HomeViewModel mViewModel;

    public final ImageView headerIcon;
    public final Switch switchView;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final TextView titleText;

    public IncludeHeaderBinding(Object obj, View root, int i,
            ImageView headerIcon, Switch headerSwitch, ImageView wifiIcon,
            TextView headerTitle, TextView headerSubtitle, TextView headerAction) {
        super(obj, root, i);
        this.headerIcon = headerIcon;
        this.switchView = headerSwitch;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.titleText = headerAction;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

}
