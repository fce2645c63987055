package i.b.l.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * androidx.appcompat.content.res.AppCompatResources under its short name.
 */
public final class a {
    private a() {
    }

    /** AppCompatResources.getDrawable */
    public static Drawable c(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
