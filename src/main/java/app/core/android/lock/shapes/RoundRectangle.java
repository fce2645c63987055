/*
 * A field holder with no logic; every field starts at zero until the drawing code sets it.
 */
package app.core.android.lock.shapes;

/**
 * A rounded rectangle outline drawn by CanvasView; color is a colour resource.
 */
public final class RoundRectangle {
    public int color;
    public float strokeWidth;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float rx;
    public float ry;
}
