/*
 * Holds the header include's menu icon, on/off switch, its two state labels and title as final
 * fields set once in the constructor, plus a view model reference. setViewModel is abstract, so a
 * concrete subclass performs the actual binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.coroutines.HomeViewModel;

public abstract class IncludeHeaderBinding extends ViewDataBinding {

    public HomeViewModel mViewModel;

    public final ImageView menuIcon;
    public final Switch onOffSwitch;
    public final TextView switchOffText;
    public final TextView switchOnText;
    public final TextView titleText;

    public IncludeHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView menuIcon, Switch onOffSwitch, ImageView shareIcon,
            TextView switchOffText, TextView switchOnText, TextView title) {
        // localFieldCount goes straight to ViewDataBinding, which sizes the observable slots a
        // subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.menuIcon = menuIcon;
        this.onOffSwitch = onOffSwitch;
        this.switchOffText = switchOffText;
        this.switchOnText = switchOnText;
        this.titleText = title;
    }

    public abstract void setViewModel(HomeViewModel homeViewModel);

}
