/*
 * Reads a float resource item as its raw number, with no conversion to pixels.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads float-typed dimension items (the screen-height percentages of the lock screen's cards).
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float getFloat(Context context, int dimenRes) {
        TypedValue value = new TypedValue();
        // True resolves references, so an item that aliases another item yields the final value.
        context.getResources().getValue(dimenRes, value, true);
        return value.getFloat();
    }
}
