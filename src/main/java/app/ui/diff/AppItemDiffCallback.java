package app.ui.diff;

import i.v.d.q_2;

import n.r.c.i_2;

/**
 * Both items are cast to DigitItem before the null checks, so a list holding any other type throws
 * ClassCastException here rather than reaching the comparison.
 */
public final class AppItemDiffCallback extends q_2.d {
    @Override
    public boolean a(Object oldItem, Object newItem) {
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
    public boolean b(Object oldItem, Object newItem) {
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
