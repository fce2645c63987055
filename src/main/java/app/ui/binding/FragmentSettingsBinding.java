package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.coroutines.HomeViewModel;

/**
 * contentLayout, firstSwitchLayout and secondSwitchLayout are accepted but not stored. This base
 * has no inflate method.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Switch firstSwitch;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final Switch secondSwitch;
    @NonNull
    public final TextView footerText;
    /**
     * This is set only by a subclass through setViewModel. It stays null until then.
     */
    @Nullable
    public HomeViewModel mViewModel;

    /**
     * Subclasses pass views by position, so reordering these parameters shifts every cast.
     */
    public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, TextView titleText, ConstraintLayout firstSwitchLayout
        , TextView firstSwitchLabel, ImageView firstSwitchIcon, Switch firstSwitch
        , TextView firstSwitchSummary, ConstraintLayout secondSwitchLayout, TextView secondSwitchLabel
        , ImageView secondSwitchIcon, Switch secondSwitch, TextView secondSwitchSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = firstSwitchLabel;
        this.iconView = firstSwitchIcon;
        this.firstSwitch = firstSwitch;
        this.firstLabel = firstSwitchSummary;
        this.secondLabel = secondSwitchLabel;
        this.secondIcon = secondSwitchIcon;
        this.secondSwitch = secondSwitch;
        this.footerText = secondSwitchSummary;
    }
    /**
     * Implementations must store the model and raise their own dirty flag for it to be bound.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
