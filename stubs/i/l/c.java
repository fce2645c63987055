package i.l;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * The data binding mapper (androidx.databinding.DataBinderMapper) under its short name, part of
 * the data binding runtime stand-in: finds the binding class for a layout.
 */
public abstract class c {
    /** The binding for a layout's root view, or null where the layout is not this mapper's. */
    public abstract ViewDataBinding a(e_2 component, View view, int layoutId);

    /** The binding for a layout with several root views. */
    public abstract ViewDataBinding a(e_2 component, View[] views, int layoutId);

    /** Further mappers to ask. */
    public List<c> a() {
        return Collections.emptyList();
    }
}
