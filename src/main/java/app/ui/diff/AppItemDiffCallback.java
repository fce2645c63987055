package app.ui.diff;

import androidx.recyclerview.widget.DiffUtil;

import n.r.c.i_2;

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
            i_2.a("oldItem");
            throw null;
        }
        if (newDigit == null) {
            i_2.a("newItem");
            throw null;
        }
        return i_2.a(oldDigit, newDigit);
    }

    @Override
    public boolean areContentsTheSame(DigitItem oldItem, DigitItem newItem) {
        DigitItem oldDigit = (DigitItem) oldItem;
        DigitItem newDigit = (DigitItem) newItem;
        if (oldDigit == null) {
            i_2.a("oldItem");
            throw null;
        }
        if (newDigit == null) {
            i_2.a("newItem");
            throw null;
        }
        return i_2.a(oldDigit, newDigit);
    }
}
