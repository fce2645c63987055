/*
 * Shows ButtonItem rows. The diff callback matches rows by id, inflate builds each row from its
 * binding, and bind gives the binding both the item and the shared buttonAction.
 */
package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.ListItemButtonBinding;

/**
 * The lock screen's coloured buttons (list_item_button); a press goes to buttonAction.
 */
public final class ButtonAdapter extends BindingListAdapter<ButtonItem, ListItemButtonBinding> {
    /**
     * Read at each bind, so rows already bound keep the action they were given until they are
     * rebound.
     */
    public ButtonAction buttonAction;

    public ButtonAdapter() {
        super(new DiffUtil.ItemCallback<ButtonItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ButtonItem oldItem, @NonNull ButtonItem newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull ButtonItem oldItem, @NonNull ButtonItem newItem) {
                // Contents match only when both are the same object and clickable agrees; a new
                // ButtonItem with equal fields counts as changed and is rebound.
                return oldItem == newItem && oldItem.clickable == newItem.clickable;
            }
        });
    }

    @Override
    protected ListItemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return ListItemButtonBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListItemButtonBinding binding, ButtonItem item) {
        binding.setPrimaryButton(item);
        binding.setSecondaryButton(buttonAction);
    }
}
