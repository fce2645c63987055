package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * The data binding mapper (androidx.databinding.DataBinderMapper), part of the data binding runtime
 * stand-in: finds the binding class for a layout.
 */
public abstract class DataBinderMapper {
    /** The binding for a layout's root view, or null where the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The binding for a layout with several root views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** Further mappers to ask. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
