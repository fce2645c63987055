/*
 * Adds or removes one sort option's bit in the view model's shared sortFlags value when a chip is
 * toggled, writes the result back, then logs the toggle to analytics. All chips edit the same
 * value, so their options combine.
 */
package app.home.coroutines;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import app.analytics.Analytics;
import app.ui.diff.AppSortOption;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeViewModel viewModel;
    public final AppSortOption sortOption;

    public ChipCheckedListener(HomeViewModel viewModel, AppSortOption sortOption) {
        this.viewModel = viewModel;
        this.sortOption = sortOption;
    }

    @Override
    public final void onCheckedChanged(CompoundButton chip, boolean isChecked) {

        Integer flag = viewModel.sortFlags.getValue();

        if (isChecked) {
            // A null value stays null. Example: stored 0b0101 with option flag 0b0010 gives
            // 0b0111.
            flag = (flag != null) ? (flag | sortOption.flag) : null;
        } else {
            // XOR flips the option's bit, so stored 0b0111 with flag 0b0010 becomes 0b0101.
            flag = (flag != null) ? (flag ^ sortOption.flag) : null;
        }

        viewModel.sortFlags.setValue(flag);

        // track chip click

        Context context = viewModel.context;

        Bundle params = new Bundle();
        // The chip must carry a tag, because toString() is called on it.
        params.putString("chip_tag",
                chip.getTag().toString());
        params.putString("chip_text",
                chip.getText().toString());

        String eventName;
        if (isChecked) {
            eventName = Analytics.Event.on_checked.name();
        } else {
            eventName = Analytics.Event.on_unchecked.name();
        }

        // The event name is built from "chip_app" and on_checked or on_unchecked, matching the new
        // state.
        Analytics.logEvent(context,
                Analytics.buildName(
                        "chip_app",
                        eventName,
                        null),
                params);

    }
}
