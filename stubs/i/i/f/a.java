package i.i.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * androidx.core.content.ContextCompat under its short name.
 */
public final class a {
    private a() {
    }

    /** ContextCompat.getColor */
    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
