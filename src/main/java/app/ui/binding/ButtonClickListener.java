/*
 * Binds a fixed index to a click listener, so one ClickHandler can serve many buttons and tell
 * them apart by the index passed with each click.
 */
package app.ui.binding;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int index;

    public ButtonClickListener(ClickHandler clickHandler, int index) {
        this.handler = clickHandler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.handler.handle(this.index, view);
    }

    public interface ClickHandler {
        void handle(int index, View view);
    }
}
