/*
 * Draws overlay arrows with two-stroke heads, circles and rounded rectangles from lists the caller
 * sets, then animates finger-tap icons that each press a target view once. Each frame paints
 * arrows first, then circles, rectangles and taps, so later kinds cover earlier ones. Each
 * FingerClick keeps its own clock and flags, which onDraw starts, advances and clears, dropping
 * finished taps from the list. While a tap is visible the view asks for another frame after 16 ms.
 * The setters only assign and do not request a redraw.
 */
package com.zalmenix.android.spylock.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalmenix.android.spylock.R;

import app.core.android.lock.shapes.Arrow;
import app.core.android.lock.shapes.Circle;
import app.core.android.lock.shapes.FingerClick;
import app.core.android.lock.shapes.RoundRectangle;
import app.core.android.lock.ui.ViewReleaseRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class CanvasView extends View {
    /**
     * One Paint is shared by every shape, so each loop sets colour and stroke width again before
     * it draws.
     */
    public final Paint paint;
    /**
     * Reused for each arrowhead stroke to rotate a point around the arrow tip.
     */
    public final Matrix matrix;
    public List<Arrow> canvasArrows;
    /**
     * Scratch point for one head stroke; it is replaced before each mapPoints call.
     */
    public float[] segment;
    public List<Circle> canvasCircles;
    public List<RoundRectangle> canvasRoundRectangle;
    /**
     * onDraw replaces this with a new list each frame, so a reference taken earlier from the
     * getter stops being drawn after that frame.
     */
    public List<FingerClick> canvasFingerClick;

    /**
     * All three constructors set up the same empty state.
     */
    public CanvasView(Context context) {
        super(context);
        this.paint = new Paint();
        this.matrix = new Matrix();
        // The tap list is made here and not in initShapes, so initShapes clears drawn shapes
        // without dropping taps still waiting to run.
        this.canvasFingerClick = new ArrayList<>();
        initShapes();
    }

    public CanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.matrix = new Matrix();
        this.canvasFingerClick = new ArrayList<>();
        initShapes();
    }

    public CanvasView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.matrix = new Matrix();
        this.canvasFingerClick = new ArrayList<>();
        initShapes();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // A null list passed to a setter makes its loop throw here.
        List<Arrow> arrows = this.canvasArrows;
        // Set only when a tap is still visible this frame; only then is another frame
        // scheduled.
        boolean animating = false;
        for (Arrow arrow : arrows) {
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(ContextCompat.getColor(getContext(), arrow.color));
            this.paint.setStrokeWidth(arrow.strokeWidth);
            // atan2(dy, dx) gives the shaft direction in screen space, where y grows downward; a
            // shaft pointing straight down gives 90 degrees.
            float angle = (float) Math.atan2(arrow.endY - arrow.startY, arrow.endX - arrow.startX);
            float degrees = (float) Math.toDegrees(angle);
            canvas.drawLine(arrow.startX, arrow.startY, arrow.endX, arrow.endY, this.paint);
            // First head stroke: a segment behind the tip, rotated around the tip
            this.segment = new float[]{arrow.endX - arrow.headLength, arrow.endY};
            // The point sits headLength along the x axis behind the tip, so rotating it by the
            // shaft angle lays it along the shaft and angleOffset swings it to one side. Example:
            // tip (100,100), shaft 0 degrees, headLength 20, angleOffset 30 maps (80,100) to about
            // (82.7,90).
            this.matrix.setRotate(arrow.angleOffset + degrees, arrow.endX, arrow.endY);
            this.matrix.mapPoints(this.segment);
            canvas.drawLine(this.segment[0], this.segment[1], arrow.endX, arrow.endY, this.paint);
            // Second head stroke, mirrored
            this.segment = new float[]{arrow.endX - arrow.headLength, arrow.endY};
            // The opposite rotation puts the second stroke at the mirrored point, about (82.7,110)
            // in the same example.
            this.matrix.setRotate(degrees - arrow.angleOffset, arrow.endX, arrow.endY);
            this.matrix.mapPoints(this.segment);
            canvas.drawLine(this.segment[0], this.segment[1], arrow.endX, arrow.endY, this.paint);
        }
        List<Circle> circles = this.canvasCircles;
        for (Circle circle : circles) {
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(ContextCompat.getColor(getContext(), circle.color));
            this.paint.setStrokeWidth(circle.strokeWidth);
            canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, this.paint);
        }
        List<RoundRectangle> roundRectangles = this.canvasRoundRectangle;
        for (RoundRectangle roundRectangle : roundRectangles) {
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(ContextCompat.getColor(getContext(), roundRectangle.color));
            this.paint.setStrokeWidth(roundRectangle.strokeWidth);
            canvas.drawRoundRect(roundRectangle.left, roundRectangle.top, roundRectangle.right, roundRectangle.bottom, roundRectangle.rx, roundRectangle.ry, this.paint);
        }
        Iterator<FingerClick> it = this.canvasFingerClick.iterator();
        while (it.hasNext()) {
            FingerClick fingerClick = it.next();
            // The clock starts on the first frame that draws the tap, not when the tap is added to
            // the list.
            if (!fingerClick.started) {
                fingerClick.startTime = System.currentTimeMillis();
                fingerClick.started = true;
            }
            // Elapsed wall-clock time as a fraction of duration: 0 at the start, 1 at the end, and
            // above 1 once the tap is over.
            float progress = ((float) (System.currentTimeMillis() - fingerClick.startTime)) / fingerClick.duration;
            // 1 at the start and end of the animation, 0 halfway through
            double sizeCurve = Math.pow((((double) progress) - 0.5d) * 2, 2.0d);
            // The handled flag makes the press fire once, on the first frame past a quarter of the
            // duration, so its exact time depends on frame timing.
            if (!fingerClick.handled && ((double) progress) > 0.25d) {
                // Press the target view; the release runs after half the duration
                try {
                    View view = fingerClick.view;
                    // Integer halving drops an odd millisecond; a duration of 999 gives a release
                    // after 499 ms.
                    long duration = fingerClick.duration / 2;
                    // Touch events are stamped with the uptime clock, while the animation uses
                    // wall-clock time.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The press is aimed at the target view's centre. Example:
                    // duration 1000 gives a press near 250 ms and a release 500 ms later.
                    view.dispatchTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, view.getWidth() / 2.0f, view.getHeight() / 2.0f, 0));
                    // A Handler made without a looper uses the current thread's, which is the UI
                    // thread during onDraw.
                    new Handler().postDelayed(new ViewReleaseRunnable(view), duration);
                } catch (Throwable th) {
                    Timber.d(th, "simulateButtonPressedAndCancelled");
                }
                // Set even after a failed dispatch, so a failing press is logged once instead of
                // on every frame.
                fingerClick.handled = true;
            }
            // Example: startSize 40, endSize 80 and fraction 0.25 give sizeCurve 0.25 and size 50.
            // The int cast truncates.
            fingerClick.currentSize = ((int) ((fingerClick.endSize - fingerClick.startSize) * sizeCurve)) + fingerClick.startSize;
            // Finished taps are neither drawn nor kept.
            if (progress > 1.0f) {
                fingerClick.finished = true;
            }
            if (!fingerClick.finished) {
                // The hand icon is loaded afresh for each tap on each frame.
                Drawable drawable = getResources().getDrawable(R.drawable.tap_finger_hand, null);
                // The bounds centre a square icon on (x, y); size 50 at x 200 gives left 175 and
                // right 225, while an odd size 51 gives 175 and 226.
                int left = fingerClick.x - (fingerClick.currentSize / 2);
                int top = fingerClick.y - (fingerClick.currentSize / 2);
                int right = fingerClick.currentSize + left;
                int bottom = fingerClick.currentSize + top;
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
                animating = true;
            }
        }
        // Keeps only unfinished taps, in order, for the next frame.
        List<FingerClick> remaining = new ArrayList<>();
        for (FingerClick fingerClick : this.canvasFingerClick) {
            if (!fingerClick.finished) {
                remaining.add(fingerClick);
            }
        }
        this.canvasFingerClick = CollectionsKt.filterNotNull(remaining);
        // Arrows, circles and rectangles do not change between frames, so only a visible tap keeps
        // the 16 ms loop going.
        if (animating) {
            postInvalidateDelayed(16);
        }
    }

    /**
     * A tap counts as active from when it is added until the onDraw after it passes its full
     * duration.
     */
    public final boolean getAnyFingerClickActive() {
        return !this.canvasFingerClick.isEmpty();
    }

    public final List<Arrow> getCanvasArrows() {
        return this.canvasArrows;
    }

    public final List<Circle> getCanvasCircles() {
        return this.canvasCircles;
    }

    public final List<FingerClick> getCanvasFingerClick() {
        return this.canvasFingerClick;
    }

    public final List<RoundRectangle> getCanvasRoundRectangle() {
        return this.canvasRoundRectangle;
    }

    /**
     * Replaces the three shape lists with new empty ones; taps are left as they are.
     */
    public final void initShapes() {
        this.canvasArrows = new ArrayList<>();
        this.canvasCircles = new ArrayList<>();
        this.canvasRoundRectangle = new ArrayList<>();
    }

    /**
     * Each setter stores the given list itself, so later changes to it appear on the next drawn
     * frame.
     */
    public final void setCanvasArrows(List<Arrow> list) {
        this.canvasArrows = list;
    }

    public final void setCanvasCircles(List<Circle> list) {
        this.canvasCircles = list;
    }

    public final void setCanvasFingerClick(List<FingerClick> list) {
        this.canvasFingerClick = list;
    }

    public final void setCanvasRoundRectangle(List<RoundRectangle> list) {
        this.canvasRoundRectangle = list;
    }
}
