/*
 * Holds typed references to the security settings card's views and leaves all binding to a
 * subclass. The subclass constructor supplies views by position, and this class keeps nine of them
 * in final fields. setViewModel is the only way a HomeViewModel reaches the implementation's
 * LiveData reads and listeners.
 */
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
 * content, screenlock and startonboot are accepted but not stored. This base has no inflate
 * method.
 */
public abstract class IncludeCardSecuritySettingsBinding extends ViewDataBinding {
    /**
     * All nine fields are final and set once in the constructor, so using a different view
     * requires a new binding.
     */
    @NonNull
    public final TextView header;
    /**
     * screenlockInfo and startonbootInfo are the text views whose visibility the implementation
     * drives from LiveData.
     */
    @NonNull
    public final TextView screenlockInfo;
    @NonNull
    public final ImageView screenlockInfoButton;
    /**
     * Both Switch fields receive a checked state and a change listener from the implementation.
     */
    @NonNull
    public final Switch screenlockSwitch;
    @NonNull
    public final TextView screenlockText;
    @NonNull
    public final TextView startonbootInfo;
    @NonNull
    public final ImageView startonbootInfoButton;
    @NonNull
    public final Switch startonbootSwitch;
    @NonNull
    public final TextView startonbootText;
    /**
     * This is set only by a subclass through setViewModel. It stays null until then.
     */
    @Nullable
    public HomeViewModel mViewModel;

    /**
     * Subclasses pass views by position, so reordering these parameters shifts every cast.
     */
    public IncludeCardSecuritySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout content, TextView header, ConstraintLayout screenlock
        , TextView screenlockInfo, ImageView screenlockInfoButton, Switch screenlockSwitch
        , TextView screenlockText, ConstraintLayout startonboot, TextView startonbootInfo
        , ImageView startonbootInfoButton, Switch startonbootSwitch, TextView startonbootText) {
        // The local field count sets how many observable slots the base class can track. The shown
        // implementation passes 6.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.screenlockInfo = screenlockInfo;
        this.screenlockInfoButton = screenlockInfoButton;
        this.screenlockSwitch = screenlockSwitch;
        this.screenlockText = screenlockText;
        this.startonbootInfo = startonbootInfo;
        this.startonbootInfoButton = startonbootInfoButton;
        this.startonbootSwitch = startonbootSwitch;
        this.startonbootText = startonbootText;
    }
    /**
     * Implementations must store the model and raise their own dirty flag for it to be bound.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
