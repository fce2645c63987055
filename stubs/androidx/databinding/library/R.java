package androidx.databinding.library;

/**
 * The data binding library's resource ids (data binding runtime stand-in): the tag key lives in
 * the app's resources.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int dataBinding = com.zalmenix.android.spylock.R.id.dataBinding;

        private id() {
        }
    }
}
