package i.l.k;

/**
 * The data binding library's resource ids (androidx.databinding.library.R.id) under the short name
 * the bindings use (data binding runtime stand-in).
 */
public final class a {
    /** Tag key under which a root view holds its binding. */
    public static final int dataBinding = androidx.databinding.library.R.id.dataBinding;

    private a() {
    }
}
