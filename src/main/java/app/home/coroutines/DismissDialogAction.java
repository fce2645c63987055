package app.home.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback handed to the dialog helper. Invoking it only forwards to listener.onDecline().
 */
public final class DismissDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final DialogActions listener;

    public DismissDialogAction(DialogActions listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        listener.onDecline();
        return Unit.INSTANCE;
    }
}
