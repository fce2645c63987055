/*
 * Declares the abstract binding type for the default dialog layout. Its subclass casts five mapped
 * views and passes them here, and this constructor forwards only the component, root and field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the default dialog layout. It has no variables, so its subclass only clears
 * its dirty flags when executed.
 */
public abstract class DialogDefaultBinding extends ViewDataBinding {

    public DialogDefaultBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout4,
                                   TextView dialog_default_always_visible_text,
                                   CheckBox dialog_default_checkBox,
                                   TextView dialog_default_expanded_text,
                                   TextView dialog_default_more_info_text) {
        super(bindingComponent, root, localFieldCount);
    }

}
