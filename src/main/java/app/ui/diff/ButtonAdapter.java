package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ButtonListItemBinding;

/**
 * The lock screen's coloured buttons (list_item_button); a press goes to buttonAction.
 */
public final class ButtonAdapter extends ListAdapter<ButtonItem, ButtonAdapter.ViewHolder> {
    public ButtonAction buttonAction;

    public ButtonAdapter() {
        super(new DiffUtil.ItemCallback<ButtonItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ButtonItem oldItem, @NonNull ButtonItem newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull ButtonItem oldItem, @NonNull ButtonItem newItem) {
                return oldItem == newItem && oldItem.clickable == newItem.clickable;
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ButtonListItemBinding binding;

        ViewHolder(ButtonListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ButtonListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setPrimaryButton(getItem(position));
        holder.binding.setSecondaryButton(buttonAction);
        holder.binding.executePendingBindings();
    }
}
