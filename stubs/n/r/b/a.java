package n.r.b;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under its short name.
 */
public interface a<R> extends Function0<R> {
}
