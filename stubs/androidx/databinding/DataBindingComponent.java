package androidx.databinding;

/**
 * Stand-in for the data binding runtime (androidx.databinding, not served by Maven Central): the
 * component that bindings may be given; this app uses none.
 */
public interface DataBindingComponent {
}
