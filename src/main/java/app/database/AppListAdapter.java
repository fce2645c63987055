package app.database;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Grid of app cards bound through B; items come from the app card binding through setItems and
 * are compared with AppDiffCallback.
 */
public abstract class AppListAdapter<B extends ViewDataBinding> extends ListAdapter<AppItem, AppListAdapter.Holder<B>> {
    public AppClickHandler clickListener;

    protected AppListAdapter() {
        super(new AppDiffCallback());
    }

    public void setItems(List<AppItem> items) {
        submitList(items);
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
        bind(holder.binding, getItem(position));
        holder.binding.executePendingBindings();
    }

    public static final class Holder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        Holder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
