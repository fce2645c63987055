package i.l.k.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import i.l.c;
import i.l.e_2;

/**
 * The base adapters library's mapper (data binding runtime stand-in): it has no layouts.
 */
public final class a extends c {
    @Override
    public ViewDataBinding a(e_2 component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(e_2 component, View[] views, int layoutId) {
        return null;
    }
}
