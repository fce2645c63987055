/*
 * Lists DigitItem rows, matched and compared by equality through DigitItemDiffCallback; bind hands
 * each item to its binding, which draws and tints the digit.
 */
package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemDigitBinding;

/**
 * The row of tinted digits (list_item_digit).
 */
public final class DigitAdapter extends BindingListAdapter<DigitItem, ListItemDigitBinding> {
    public DigitAdapter() {
        super(new DigitItemDiffCallback());
    }

    @Override
    protected ListItemDigitBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListItemDigitBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListItemDigitBinding binding, DigitItem item) {
        binding.setDigitItem(item);
    }
}
