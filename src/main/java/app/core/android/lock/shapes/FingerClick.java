/*
 * A field bag with no logic. Flags start false, numbers zero and view null, so the code that
 * animates the tap must fill them in.
 */
package app.core.android.lock.shapes;

import android.view.View;

/**
 * A simulated tap that CanvasView animates at (x, y) and presses on view.
 */
public final class FingerClick {
    public boolean started;
    public boolean handled;
    public boolean finished;
    public long startTime;
    public long duration;
    public View view;
    public int x;
    public int y;
    public int startSize;
    public int endSize;
    public int currentSize;
}
