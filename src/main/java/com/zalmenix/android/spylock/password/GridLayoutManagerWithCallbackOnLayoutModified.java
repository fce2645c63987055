/*
 * A grid layout manager that invokes a caller-supplied callback after layout work and on item
 * updates, with predictive item animations turned off.
 */
package com.zalmenix.android.spylock.password;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls the callback after every layout pass and from onItemsUpdated(...), so listeners see every layout
 * change.
 */
public final class GridLayoutManagerWithCallbackOnLayoutModified extends GridLayoutManager {
    /**
     * Public and reassignable; it must be non-null whenever layout runs, because every override
     * invokes it without a check.
     */
    public Function0<Unit> callbackOnLayoutModified;

    public GridLayoutManagerWithCallbackOnLayoutModified(final Context context, final int spanCount, final Function0<Unit> callbackOnLayoutModified) {
        super(context, spanCount);
        this.callbackOnLayoutModified = callbackOnLayoutModified;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass, so onLayoutChildren runs
        // once per layout instead of twice.
        return false;
    }

    @Override
    public void onItemsUpdated(final RecyclerView recyclerView, final int positionStart, final int itemCount) {
        // Fires for reported item-range updates even when no layout pass follows.
        this.callbackOnLayoutModified.invoke();
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        this.callbackOnLayoutModified.invoke();
    }

    @Override
    public void onLayoutCompleted(final RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Together with onLayoutChildren, each layout pass reaches the callback twice, so the
        // callback must tolerate repeat calls.
        this.callbackOnLayoutModified.invoke();
    }
}
