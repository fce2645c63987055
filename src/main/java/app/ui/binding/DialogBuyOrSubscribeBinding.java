/*
 * Defines the abstract type for the buy-or-subscribe layout binding; its subclass finds and casts
 * the fifteen mapped views and passes them to this constructor in a fixed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the paywall layout. It declares no variables and keeps no view fields.
 */
public abstract class DialogBuyOrSubscribeBinding extends ViewDataBinding {

    /**
     * Parameters follow the order in which DialogBuyOrSubscribeBindingImpl casts its bindings slots.
     */
    public DialogBuyOrSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buyButton,
            Guideline buyGuideline, ImageView buyImage, ConstraintLayout buySection, ConstraintLayout divider,
            View dividerLeft, View dividerRight, TextView dividerText, TextView subscribeButton,
            Guideline subscribeGuideline, ImageView subscribeImage, ConstraintLayout subscribeSection,
            TextView subscribeText, TextView subtitle, TextView title) {
        // Only these three values reach ViewDataBinding. The subclass passes 0 as the local field
        // count, so no observable fields are registered for this layout.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
