/*
 * Kotlin no-argument callback that does nothing and returns Unit.
 */
package app.home.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        // no op
        return Unit.INSTANCE;
    }
}
