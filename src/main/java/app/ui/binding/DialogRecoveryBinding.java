/*
 * Declares the abstract binding type for the recovery dialog layout. Its subclass maps fourteen
 * views, casts them and passes them here in parameter order. This constructor keeps none of them,
 * so none can be read back from this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base for the dialog layout binding. It declares no fields; only the binding component,
 * root and local field count reach ViewDataBinding.
 */
public abstract class DialogRecoveryBinding extends ViewDataBinding {
    public DialogRecoveryBinding(Object bindingComponent, View root, int localFieldCount, Button dialog_button_first, TextView dialog_message, ProgressBar dialog_progress, ConstraintLayout dialog_progress_root, ConstraintLayout constraintLayout, TextView dialog_skip_button, TextView dialog_title, TextView dialog_button_icon_text_view, TextView dialog_button_icon_text_view2, TextView dialog_button_icon_text_view3, TextInputEditText dialog_text_input, TextInputLayout dialog_text_layout, ImageView imageView3, TextView dialog_message_extra) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
    }

}
