/*
 * Every dialog method here ends in showDialog. It either calls onProceed at once when the stored
 * setting reads true, or inflates dialog_default and wires it up. The layout holds the short text,
 * an underlined more-info link whose listener receives the whole view, detail text that starts
 * hidden, and a checkbox that stays hidden unless a preference key is passed. The proceed, cancel
 * and cancel-on-back listeners all share one ObjectRef holding either a no-op or
 * DontShowAgainAction. The built dialog goes to DialogHelper together with a dismiss action.
 */
package app.home.coroutines;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.StringResolver;
import app.prefs.PrefKey;
import app.util.DialogHelper;
import com.zalmenix.android.spylock.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Builds the home screen's explanatory dialogs on one shared layout with collapsible detail text.
 */
public final class HomeDialogs {

    /**
     * Shows a dialog with explanation for overlay draw permission usage
     *
     * @param activity the activity
     * @param listener callback on dialog's events
     */
    public static final void showOverlayDialog(Activity activity, DialogActions listener) {
        // Passing null as the key hides the checkbox, so this dialog cannot be suppressed.
        showDialog(
                activity,
                R.string.spylock_home_dialog_overlay_always_visible_text,
                R.string.spylock_home_dialog_overlay_expanded_text,
                R.string.spylock_home_dialog_overlay_proceed,
                null,
                listener);
    }

    /**
     * Shows a dialog with explanation for usage stats permission usage
     *
     * @param activity the activity
     * @param listener callback on dialog's events
     */
    public static final void showUsageStatsDialog(Activity activity, DialogActions listener) {
        // The same layout and flow as the overlay dialog; only the three text resources differ.
        showDialog(
                activity,
                R.string.spylock_home_dialog_usage_stats_always_visible_text,
                R.string.spylock_home_dialog_usage_stats_expanded_text,
                R.string.spylock_home_dialog_usage_stats_proceed,
                null,
                listener);
    }

    /**
     * Shows a dialog with explanation for code not set menu item
     *
     * @param activity the activity
     * @param listener callback on dialog's events
     */
    public static final void showCodeNotSetDialog(Activity activity, DialogActions listener) {
        // Also passes no key, so this dialog offers no checkbox either.
        showDialog(
                activity,
                R.string.spylock_home_dialog_code_not_set_always_visible_text,
                R.string.spylock_home_dialog_code_not_set_expanded_text,
                R.string.spylock_home_dialog_code_not_set_proceed,
                null,
                listener);
    }

    /**
     * Shows an Alert Dialog
     *
     * @param activity               the activity
     * @param alwaysVisibleTextResId the always visible text
     * @param expandedTextResId      the expanded text
     * @param proceedTextResId       the positive button text
     * @param showAgainKey           the {@link PrefKey} of the settings, will be used
     *                               to persist the check box user selection
     * @param listener               callback on dialog's events
     */
    public static final void showDialog(Activity activity,
                                        int alwaysVisibleTextResId,
                                        int expandedTextResId,
                                        int proceedTextResId,
                                        PrefKey showAgainKey,
                                        DialogActions listener) {

        // One resolver serves the texts and the button listeners; only the checkbox label goes
        // straight to StringResolver.
        Function1<Integer, String> resolve = new ResourceStringResolver(activity);
        // Created before the key check because readValue below decides whether any dialog is
        // built, and DontShowAgainAction later reuses the same reader.
        ReadBooleanSetting read = new ReadBooleanSetting(showAgainKey, activity);
        // Derived from the key alone; the stored setting plays no part in it.
        boolean displayCheckbox = false;
        // The checkbox is offered only when a preference key is given. All three wrappers above
        // pass null.
        if (showAgainKey != null) {
            displayCheckbox = true;
        }

        // When the setting reads true, nothing is shown and onProceed() runs at once. The actions in
        // this package start their permission or code flow from onProceed().
        if (read.readValue()) {
            // No dialog is created on this path, so none of the button, cancel or dismiss
            // listeners runs.
            listener.onProceed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated with no parent, so the root's layout params are dropped and the dialog
            // window sizes the view once setView is called.
            View view = inflater.inflate(R.layout.dialog_default, null);

            ((TextView) view.findViewById(R.id.dialog_default_always_visible_text))
                    .setText(resolve.invoke(alwaysVisibleTextResId));

            // more info text setup
            ((TextView) view.findViewById(R.id.dialog_default_more_info_text))
                    .setText(resolve.invoke(R.string.spylock_generic_dialog_more_info));
            // Same view as the line above. Underlining marks the text as tappable.
            TextView moreInfo = view.findViewById(R.id.dialog_default_more_info_text);
            // The bitwise OR adds underlining while keeping the flags the paint already has.
            moreInfo.setPaintFlags(moreInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // setup expandable text
            ((TextView) view.findViewById(R.id.dialog_default_expanded_text))
                    .setText(resolve.invoke(expandedTextResId));
            // Detail text starts hidden. The click listener gets the whole view so it can find and
            // reveal it.
            view.findViewById(R.id.dialog_default_expanded_text)
                    .setVisibility(View.GONE);
            // Only the more-info text gets this listener; the detail text itself gets no click
            // handler here.
            view.findViewById(R.id.dialog_default_more_info_text)
                    .setOnClickListener(new ExpandTextClickListener(view));

            // setup checkbox
            Ref.ObjectRef<Function0<Unit>> onDoNotShowAgain = new Ref.ObjectRef<>();
            // One shared slot for all three listeners. It stays a no-op unless the checkbox is
            // shown.
            onDoNotShowAgain.element = NoOpAction.INSTANCE;
            // The checkbox listener, the reader and DontShowAgainAction all use showAgainKey, so
            // all three address one preference.
            if (displayCheckbox) {
                ((CheckBox) view.findViewById(R.id.dialog_default_checkBox))
                        .setText(StringResolver.resolve(activity, R.string
                                .spylock_generic_dialog_do_not_show_again_checkbox));
                ((CheckBox) view.findViewById(R.id.dialog_default_checkBox))
                        .setOnCheckedChangeListener(new SaveSettingListener(activity, showAgainKey));
                // This action re-reads the setting when invoked, so it sees the checkbox state at
                // button time, not at build time.
                onDoNotShowAgain.element = new DontShowAgainAction(read, activity, showAgainKey);
            } else {
                // hide checkbox
                view.findViewById(R.id.dialog_default_checkBox)
                        .setVisibility(View.GONE);
            }


            // The custom view fills the dialog body, and the builder still draws the buttons set
            // next.
            builder.setView(view);
            // setup buttons
            builder.setPositiveButton(resolve.invoke(proceedTextResId),
                    new ProceedClickListener(resolve, proceedTextResId, listener, onDoNotShowAgain));
            // Cancel runs whatever onDoNotShowAgain holds at click time, then calls onDecline.
            builder.setNegativeButton(resolve.invoke(R.string
                            .spylock_generic_dialog_button_cancel),
                    new CancelClickListener(resolve, proceedTextResId, listener, onDoNotShowAgain));
            // Back press or touching outside reaches this listener, with the same arguments as the
            // buttons.
            builder.setOnCancelListener(new CancelListener(resolve, proceedTextResId, listener, onDoNotShowAgain));

            // When the dialog cannot be shown, the dismiss action forwards to listener.onDecline().
            DialogHelper.show(activity, builder.create(), new DismissDialogAction(listener));
        }
    }
}
