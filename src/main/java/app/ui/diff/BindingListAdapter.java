/*
 * Base for the lists of items shown through bindings. ListAdapter diffs each new list with the
 * callback the subclass passes in. onCreateViewHolder wraps a freshly inflated binding in a
 * Holder. onBindViewHolder gives the item at the position to the subclass's bind, then makes the
 * binding apply it at once.
 */
package app.ui.diff;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of items T, each shown through its own data binding B: subclasses inflate the binding
 * and hand it the item.
 */
public abstract class BindingListAdapter<T, B extends ViewDataBinding> extends ListAdapter<T, BindingListAdapter.Holder<B>> {
    protected BindingListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** The item's binding, inflated into parent. */
    protected abstract B inflate(LayoutInflater inflater, ViewGroup parent);

    /** Hands the item (and any listeners) to its binding. */
    protected abstract void bind(B binding, T item);

    @NonNull
    @Override
    public Holder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the row the parent's theme; viewType is
        // ignored, so every row uses the one layout.
        return new Holder<>(inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<B> holder, int position) {
        bind(holder.binding, getItem(position));
        // Applies the pending pass now instead of on a later frame, so the row is drawn for its
        // new item before RecyclerView lays it out.
        holder.binding.executePendingBindings();
    }

    public static final class Holder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        /**
         * The binding of this row; its root view is the holder's itemView.
         */
        public final B binding;

        Holder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
