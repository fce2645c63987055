/*
 * Runnable that jumps the extension list in the home fragment's app-management card straight to
 * its first item, without a smooth animation.
 */
package app.home.coroutines;

import com.zalmenix.android.spylock.ui.home.HomeFragment;

public final class ScrollToTopRunnable implements Runnable {
    public final HomeFragment.ScrollToTopCallback host;

    public ScrollToTopRunnable(HomeFragment.ScrollToTopCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        HomeFragment.getBinding(host.fragment).includeCardAppManagement.extensionRecycler.scrollToPosition(0);
    }
}
