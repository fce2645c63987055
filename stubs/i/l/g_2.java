package i.l;

/**
 * A two-way binding's listener (androidx.databinding.InverseBindingListener, data binding runtime
 * stand-in): told when the view's value changed.
 */
public interface g_2 {
    void a();
}
