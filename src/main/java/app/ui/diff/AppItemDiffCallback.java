package app.ui.diff;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both items are cast to DigitItem before the null checks, so a list holding any other type throws
 * ClassCastException here rather than reaching the comparison.
 */
public final class AppItemDiffCallback extends DiffUtil.ItemCallback<DigitItem> {
    @Override
    public boolean areItemsTheSame(DigitItem oldItem, DigitItem newItem) {
        DigitItem oldDigit = (DigitItem) oldItem;
        DigitItem newDigit = (DigitItem) newItem;
        if (oldDigit == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        }
        if (newDigit == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        }
        return Intrinsics.areEqual(oldDigit, newDigit);
    }

    @Override
    public boolean areContentsTheSame(DigitItem oldItem, DigitItem newItem) {
        DigitItem oldDigit = (DigitItem) oldItem;
        DigitItem newDigit = (DigitItem) newItem;
        if (oldDigit == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        }
        if (newDigit == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        }
        return Intrinsics.areEqual(oldDigit, newDigit);
    }
}
