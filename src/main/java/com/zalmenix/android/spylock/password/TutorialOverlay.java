/*
 * Turns the tutorial manager's index lists into shapes on the activity's CanvasView. Each list
 * names grid positions. item finds the laid-out view for a position, and x, y and offset turn that
 * view's window location into canvas coordinates, so a shape lands on its view wherever the canvas
 * itself sits. Positions with no laid-out view are skipped. The new lists replace the canvas's
 * lists, and invalidate schedules the redraw.
 */
package com.zalmenix.android.spylock.password;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.android.spylock.canvas.CanvasView;

import java.util.ArrayList;
import java.util.List;

import app.core.android.lock.shapes.Arrow;
import app.core.android.lock.shapes.Circle;
import app.core.android.lock.shapes.FingerClick;
import app.core.android.lock.shapes.RoundRectangle;
import app.onboarding.tutorial.TutorialViewManager;
import kotlin.Pair;

/**
 * The tutorial's hand overlay. On each refresh it redraws the canvas from the tutorial's hints: a
 * frame round each code slot to fill, an arrow from each digit to the button to press, a circle
 * round each digit left to find, and a tap on each button whose click is being played.
 */
public final class TutorialOverlay implements Observer<Boolean> {
    /**
     * All shapes share this color resource id and stroke width; frame corners use twice the stroke
     * (12) and arrow heads four times it (24).
     */
    private static final int COLOR = android.R.color.holo_orange_light;
    private static final float STROKE = 6f;
    private static final long TAP_MILLIS = 1600L;

    public final PasswordActivity activity;

    public TutorialOverlay(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean refresh) {
        // The Boolean value is ignored; every change redraws from the manager's current lists.
        TutorialViewManager tutorial = activity.passwordViewModel.tutorialViewManager;
        CanvasView canvas = activity.binding.passwordCanvas;
        List<RoundRectangle> frames = new ArrayList<>();
        for (int slot : tutorial.currentDigits) {
            View code = item(activity.binding.codeRecycler, slot);
            if (code != null) {
                RoundRectangle frame = new RoundRectangle();
                frame.color = COLOR;
                frame.strokeWidth = STROKE;
                frame.left = x(canvas, code, 0f);
                frame.top = y(canvas, code, 0f);
                frame.right = x(canvas, code, 1f);
                frame.bottom = y(canvas, code, 1f);
                frame.rx = frame.ry = STROKE * 2;
                frames.add(frame);
            }
        }
        List<Arrow> arrows = new ArrayList<>();
        // Each pair is a digit-grid position and a button-grid position. The arrow runs centre to
        // centre and is dropped if either view is missing.
        for (Pair<Integer, Integer> pair : tutorial.pendingPairs) {
            View digit = item(activity.binding.digitRecycler, pair.getFirst());
            View button = item(activity.binding.buttonRecycler, pair.getSecond());
            if (digit != null && button != null) {
                Arrow arrow = new Arrow();
                arrow.color = COLOR;
                arrow.strokeWidth = STROKE;
                arrow.startX = x(canvas, digit, 0.5f);
                arrow.startY = y(canvas, digit, 0.5f);
                arrow.endX = x(canvas, button, 0.5f);
                arrow.endY = y(canvas, button, 0.5f);
                arrow.headLength = STROKE * 4;
                arrow.angleOffset = 30f;
                arrows.add(arrow);
            }
        }
        List<Circle> circles = new ArrayList<>();
        for (int index : tutorial.remainingDigits) {
            View digit = item(activity.binding.digitRecycler, index);
            if (digit != null) {
                Circle circle = new Circle();
                circle.color = COLOR;
                circle.strokeWidth = STROKE;
                circle.centerX = x(canvas, digit, 0.5f);
                circle.centerY = y(canvas, digit, 0.5f);
                // The radius is half the larger side: for a 40 by 60 view it is 30, so the circle
                // reaches the long edges.
                circle.radius = Math.max(digit.getWidth(), digit.getHeight()) / 2f;
                circles.add(circle);
            }
        }
        // A played click is drawn once: the index is taken off the list as its tap starts.
        List<FingerClick> taps = new ArrayList<>(canvas.canvasFingerClick);
        for (int index : tutorial.selectedDigits) {
            View button = item(activity.binding.buttonRecycler, index);
            if (button != null) {
                FingerClick tap = new FingerClick();
                tap.duration = TAP_MILLIS;
                tap.view = button;
                // Coordinates are truncated to int; the tap grows from the button's height to
                // twice it, for example from 48 to 96.
                tap.x = (int) x(canvas, button, 0.5f);
                tap.y = (int) y(canvas, button, 0.5f);
                tap.startSize = button.getHeight();
                tap.endSize = button.getHeight() * 2;
                taps.add(tap);
            }
        }
        // The list is cleared even for positions with no laid-out button, so those clicks are
        // dropped rather than retried on the next refresh.
        tutorial.selectedDigits.clear();
        canvas.setCanvasFingerClick(taps);
        canvas.setCanvasRoundRectangle(frames);
        canvas.setCanvasArrows(arrows);
        canvas.setCanvasCircles(circles);
        canvas.invalidate();
    }

    /**
     * Returns null when the grid has no layout manager or the position is not currently laid out;
     * callers then skip the shape.
     */
    private static View item(RecyclerView grid, int position) {
        RecyclerView.LayoutManager layout = grid.getLayoutManager();
        return layout == null ? null : layout.findViewByPosition(position);
    }

    /** A point of the view, as a fraction of its width, in the canvas's coordinates. */
    private static float x(View canvas, View view, float fraction) {
        return offset(canvas, view)[0] + view.getWidth() * fraction;
    }

    private static float y(View canvas, View view, float fraction) {
        return offset(canvas, view)[1] + view.getHeight() * fraction;
    }

    /**
     * Both views are measured in window coordinates and subtracted, so the result is relative to
     * the canvas's top-left: a button at (300, 900) over a canvas at (0, 200) maps to (300, 700).
     */
    private static int[] offset(View canvas, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        canvas.getLocationInWindow(origin);
        return new int[]{at[0] - origin[0], at[1] - origin[1]};
    }
}
