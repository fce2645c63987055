package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DigitItemBinding;

/**
 * The row of tinted digits (list_item_digit).
 */
public final class DigitAdapter extends ListAdapter<DigitItem, DigitAdapter.ViewHolder> {
    public DigitAdapter() {
        super(new AppItemDiffCallback());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final DigitItemBinding binding;

        ViewHolder(DigitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DigitItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setDigitItem(getItem(position));
        holder.binding.executePendingBindings();
    }
}
