/*
 * Runnable that scrolls the protected-app list in the home fragment's app-management card, then
 * clears the view model's scroll request.
 */
package app.home.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.android.spylock.ui.home.HomeFragment;

/**
 * Smooth-scrolls the protected app list to its last item, then passes false to isScrollToTopRequested.
 */
public final class ScrollToLastItemRunnable implements Runnable {
    public final HomeFragment.ScrollToLastCallback host;

    public ScrollToLastItemRunnable(HomeFragment.ScrollToLastCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RecyclerView recycler =
                HomeFragment.getBinding(host.fragment).includeCardAppManagement.protectedRecycler;
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // A list without an adapter throws NullPointerException here instead of scrolling.
        if (adapter == null) {
            throw new NullPointerException();
        }

        // The target is the last index: with 5 items it is 4, and with no items it is -1.
        recycler.smoothScrollToPosition(adapter.getItemCount() - 1);
        // The request flag is cleared only after the scroll has been started.
        HomeFragment.getViewModel(host.fragment)
                .isScrollToTopRequested.setValue(Boolean.valueOf(false));
    }
}
