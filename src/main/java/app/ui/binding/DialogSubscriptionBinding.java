/*
 * Declares the abstract binding type for the subscription dialog. Its subclass maps and casts the
 * image, subtitle and title views and hands them to this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSubscriptionBinding extends ViewDataBinding {

    /**
     * The image, subtitle and title views are accepted but not stored. Subclasses that need them
     * must keep their own references.
     */
    public DialogSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, TextView subtitle, TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
