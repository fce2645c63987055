/*
 * A Runnable, so the cancel can be scheduled after a simulated press; the view's size is read when
 * it runs.
 */
package app.core.android.lock.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ends a simulated press without a click: sends ACTION_CANCEL to the centre of the view.
 */
public final class ViewReleaseRunnable implements Runnable {
    public final View view;

    public ViewReleaseRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        // Half the width and height give the centre in view coordinates, e.g. 50, 20 for a 100 by
        // 40 view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, view.getWidth() / 2.0f, view.getHeight() / 2.0f, 0));
    }
}
