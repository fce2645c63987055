package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of app cards bound through B; items come from the app card binding through setItems.
 */
public abstract class AppListAdapter<B extends ViewDataBinding> extends RecyclerView.Adapter<AppListAdapter.Holder<B>> {
    public AppClickHandler clickListener;
    private List<AppItem> items = new ArrayList<>();

    public void setItems(List<AppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The card's binding, inflated into parent. */
    protected abstract B inflate(LayoutInflater inflater, ViewGroup parent);

    /** Hands the item and the listeners to the card. */
    protected abstract void bind(B binding, AppItem item);

    @NonNull
    @Override
    public Holder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder<>(inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<B> holder, int position) {
        bind(holder.binding, items.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        Holder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
