/*
 * Each option has its own bit, so both combine in one int by OR.
 */
package app.ui.diff;

/**
 * Bits of HomeViewModel.sortFlags. Its default 2 shows system apps and orders by usage; the one
 * chip (by name, unchecked at start) toggles SORT_APPS_BY_NAME.
 */
public enum AppSortOption {
    SORT_APPS_BY_NAME(1),
    SHOW_SYSTEM_APPS(2);

    public final int flag;

    AppSortOption(int flag) {
        this.flag = flag;
    }
}
