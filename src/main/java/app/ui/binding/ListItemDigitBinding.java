/*
 * Base binding for one row of the digit list. inflate builds the row from list_item_digit through
 * the default binding component. The concrete subclass keeps digitImage and turns the DigitItem
 * given to setDigitItem into the row's picture when its bindings run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.diff.DigitItem;
import com.zalmenix.android.spylock.R;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for list_item_digit rows. digitItem is written by setDigitItem in the subclass and
 * read when bindings execute.
 */
public abstract class ListItemDigitBinding extends ViewDataBinding {
    /**
     * Bound image, passed in by the subclass and fixed for the binding's life.
     */
    public final ImageView digitImage;

    public DigitItem digitItem;

    public static ListItemDigitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ListItemDigitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_digit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setDigitItem(DigitItem digitItem);
    public ListItemDigitBinding(Object bindingComponent, View root, int localFieldCount, ImageView digitImage) {
        super(bindingComponent, root, localFieldCount);
        this.digitImage = digitImage;
    }
}
