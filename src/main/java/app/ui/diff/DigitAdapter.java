package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.DigitItemBinding;

/**
 * The row of tinted digits (list_item_digit).
 */
public final class DigitAdapter extends BindingListAdapter<DigitItem, DigitItemBinding> {
    public DigitAdapter() {
        super(new DigitItemDiffCallback());
    }

    @Override
    protected DigitItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DigitItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(DigitItemBinding binding, DigitItem item) {
        binding.setDigitItem(item);
    }
}
