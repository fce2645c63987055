/*
 * Public mutable fields, all zero until set; CanvasView reads them when drawing.
 */
package app.core.android.lock.shapes;

/**
 * A circle outline drawn by CanvasView; color is a colour resource.
 */
public final class Circle {
    public int color;
    public float strokeWidth;
    public float centerX;
    public float centerY;
    public float radius;
}
