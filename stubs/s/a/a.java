package s.a;

import timber.log.Timber;

/**
 * Timber (timber.log.Timber) under its short name: each member hands on to Timber.
 */
public final class a {
    /** The forest's own tree, as Timber's static calls reach it. */
    public static final Forest d = new Forest();

    private a() {
    }

    /** Timber.plant */
    public static void a(Timber.Tree tree) {
        Timber.plant(tree);
    }

    /** Timber.Tree with log() under its short name. */
    public abstract static class b extends Timber.Tree {
        public abstract void a(int priority, String tag, String message, Throwable t);

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            a(priority, tag, message, t);
        }
    }

    public static final class Forest {
        /** Timber.d */
        public void a(String message, Object... args) {
            Timber.d(message, args);
        }

        /** Timber.d */
        public void a(Throwable t, String message, Object... args) {
            Timber.d(t, message, args);
        }

        /** Timber.d */
        public void a(Throwable t) {
            Timber.d(t);
        }

        /** Timber.e */
        public void b(String message, Object... args) {
            Timber.e(message, args);
        }
    }
}
