/*
 * A mutable holder with public fields and no logic; every field starts at zero until the drawing
 * code sets it.
 */
package app.core.android.lock.shapes;

/**
 * An arrow drawn by CanvasView from (startX, startY) to (endX, endY); color is a colour resource.
 */
public final class Arrow {
    public int color;
    public float strokeWidth;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float headLength;
    public float angleOffset;
}
