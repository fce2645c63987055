/*
 * Static helper that hands an app's package name to Glide to fill a row's ImageView, or clears the
 * view when there is no item.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.database.AppItem;

/**
 * Shows an app's icon in the app list rows.
 */
public final class AppIconLoader {
    private AppIconLoader() {
    }

    /** Loads the icon of the item's package (Glide's package-name loader); no item clears the view. */
    public static void loadIcon(ImageView view, AppItem item) {
        if (item == null) {
            // Clearing cancels any pending load for this view, so a reused view neither keeps the
            // previous icon nor receives a late result from it.
            Glide.with(view).clear(view);
            return;
        }
        Glide.with(view).load(item.packageName).into(view);
    }
}
