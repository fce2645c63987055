/*
 * Lists CodeItem slots. Rows are matched by index and rebound when any field of the item differs.
 * bind passes the item to the binding, which picks and tints the picture.
 */
package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.ListItemCodeBinding;

/**
 * The slots of the entered code (list_item_code).
 */
public final class CodeAdapter extends BindingListAdapter<CodeItem, ListItemCodeBinding> {
    public CodeAdapter() {
        super(new DiffUtil.ItemCallback<CodeItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull CodeItem oldItem, @NonNull CodeItem newItem) {
                // A slot keeps its row while its index stays the same; a change of state, digit or
                // colour rebinds it in place.
                return oldItem.index == newItem.index;
            }

            @Override
            public boolean areContentsTheSame(@NonNull CodeItem oldItem, @NonNull CodeItem newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    protected ListItemCodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListItemCodeBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListItemCodeBinding binding, CodeItem item) {
        binding.setCodeItem(item);
    }
}
