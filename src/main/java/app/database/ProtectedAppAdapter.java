package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AppProtectedCardBaseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of protected apps (this app first, "add app" items); click and long click go to the two listeners. Items come
 * from the app card binding through setItems.
 */
public final class ProtectedAppAdapter extends RecyclerView.Adapter<ProtectedAppAdapter.Holder> {
    public AppClickHandler clickListener;
    public AppClickHandler longClickListener;
    private List<AppItem> items = new ArrayList<>();

    public void setItems(List<AppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(AppProtectedCardBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.setAppInfo(items.get(position));
        holder.binding.setActionState(clickListener);
        holder.binding.setLockClickState(longClickListener);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppProtectedCardBaseBinding binding;

        Holder(AppProtectedCardBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
