package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CodeItemBinding;

/**
 * The slots of the entered code (list_item_code).
 */
public final class CodeAdapter extends ListAdapter<CodeItem, CodeAdapter.ViewHolder> {
    public CodeAdapter() {
        super(new DiffUtil.ItemCallback<CodeItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull CodeItem oldItem, @NonNull CodeItem newItem) {
                return oldItem.index == newItem.index;
            }

            @Override
            public boolean areContentsTheSame(@NonNull CodeItem oldItem, @NonNull CodeItem newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CodeItemBinding binding;

        ViewHolder(CodeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CodeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setCodeItem(getItem(position));
        holder.binding.executePendingBindings();
    }
}
