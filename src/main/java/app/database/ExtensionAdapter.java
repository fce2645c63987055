package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectableCardBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of apps that can be added to the protected list; a click goes to clickListener. Items come
 * from the app card binding through setItems.
 */
public final class ExtensionAdapter extends RecyclerView.Adapter<ExtensionAdapter.Holder> {
    public AppClickHandler clickListener;
    private List<AppItem> items = new ArrayList<>();

    public void setItems(List<AppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(SelectableCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.setItem(items.get(position));
        holder.binding.setListener(clickListener);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final SelectableCardBinding binding;

        Holder(SelectableCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
