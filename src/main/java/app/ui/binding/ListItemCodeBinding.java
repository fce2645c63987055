/*
 * Base binding for one code-slot row. inflate builds the row from the list_item_code layout
 * through the default binding component. The concrete subclass supplies the views and turns the
 * item given to setCodeItem into the slot's picture.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.diff.CodeItem;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for list_item_code rows. codeItem is written by setCodeItem in the subclass and
 * read when bindings execute.
 */
public abstract class ListItemCodeBinding extends ViewDataBinding {
    public final ImageView codeImage;

    public CodeItem codeItem;

    /**
     * The cast holds only when the layout's binding class is this type or a subclass. With
     * attachToRoot false, adding the row to a parent is left to the caller.
     */
    public static ListItemCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ListItemCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setCodeItem(CodeItem codeItem);
    public ListItemCodeBinding(Object bindingComponent, View root, int localFieldCount, ImageView codeImage) {
        super(bindingComponent, root, localFieldCount);
        this.codeImage = codeImage;
    }
}
