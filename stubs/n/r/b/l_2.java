package n.r.b;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under its short name: invoke is b.
 */
public interface l_2<P, R> extends Function1<P, R> {
    R b(P p);

    @Override
    default R invoke(P p) {
        return b(p);
    }
}
