/*
 * Adapts a Kotlin function to the Listener interface the button binding calls; the function's
 * result is dropped.
 */
package app.ui.diff;

import kotlin.jvm.functions.Function1;

/**
 * What a press on a button item does; the button binding hands the pressed item to the listener.
 */
public final class ButtonAction {
    public final Listener listener;

    public interface Listener {
        void onButtonClick(ButtonItem item);
    }

    public ButtonAction(Function1<ButtonItem, ?> onClick) {
        this.listener = onClick::invoke;
    }
}
