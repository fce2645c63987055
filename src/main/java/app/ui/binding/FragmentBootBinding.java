/*
 * Abstract data-binding base for the boot layout. Its only constructor passes the component, the
 * root view and the observed-field count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBootBinding extends ViewDataBinding {

    /**
     * This base holds no views and no variables. Only the subclass keeps the root.
     */
    public FragmentBootBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
