package i.l;

import androidx.databinding.DataBindingComponent;

/**
 * DataBindingComponent under the short name the bindings use (data binding runtime stand-in).
 */
public interface e_2 extends DataBindingComponent {
}
