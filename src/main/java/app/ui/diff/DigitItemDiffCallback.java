/*
 * Diff rules for DigitItem lists. Both checks fall back to equality, so a digit whose colour
 * changes counts as a different item and is removed and inserted rather than updated in place.
 */
package app.ui.diff;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two digit items are the same, and have the same contents, when they are equal.
 */
public final class DigitItemDiffCallback extends DiffUtil.ItemCallback<DigitItem> {
    @Override
    public boolean areItemsTheSame(DigitItem oldItem, DigitItem newItem) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming the parameter, so
        // the throw null after it is never reached.
        if (oldItem == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        }
        if (newItem == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(DigitItem oldItem, DigitItem newItem) {
        if (oldItem == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        }
        if (newItem == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
