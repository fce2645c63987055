/*
 * Checks a typed recovery key against the stored one when the dialog's positive button is pressed.
 * The click handler is attached in onShow because an AlertDialog's buttons can be fetched once the
 * dialog is shown, and a listener set directly on the button stops the dialog from closing by
 * itself on a press. On a match it logs key_success, dismisses the dialog through DialogHelper and
 * calls onRetry about 300 ms later. On a mismatch it logs key_failed and shows an error under the
 * key field, which ErrorClearWatcher clears on the next edit.
 */
package app.lock.recovery.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;

import app.binding.ViewIds;
import app.util.DialogHelper;
import app.analytics.Analytics;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class ConfirmKeyShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final View dialogView;
    public final Activity activity;
    public final Context context;
    public final RecoveryDialogListener callback;
    /**
     * Maps a string resource id to the text shown as the key error.
     */
    public final Function1 messageResolver;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // positive button of the dialog
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                View view = dialogView;
                Intrinsics.checkNotNullExpressionValue(view, "dialogView");
                TextInputEditText keyField = (TextInputEditText)view.findViewById(ViewIds.recovery_key_field);
                Intrinsics.checkNotNullExpressionValue(keyField, "dialogView.recovery_key_field");
                // Leading and trailing whitespace is trimmed, so " 1234 " is compared as "1234".
                String enteredKey = StringsKt.trim(String.valueOf(keyField.getText())).toString();
                PasswordStorage.Companion storage = PasswordStorage.Companion;
                Context appContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "activity.applicationContext");
                // areEqual is null-safe: if the lookup yields null because no code is stored, the
                // typed string does not match and the error path runs.
                if (Intrinsics.areEqual(enteredKey, storage.getRecoveryCode(appContext))) {
                    Context eventContext = context;
                    Intrinsics.checkNotNullExpressionValue(eventContext, "context");
                    Analytics.logEvent(eventContext, Analytics.Event.key_success);
                    appContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "activity.applicationContext");
                    DialogHelper.dismissDialog(appContext, dialogView);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            RecoveryDialogListener listener = callback;
                            listener.onRetry();
                        }
                    }, 300L);
                } else {
                    Context eventContext = context;
                    Intrinsics.checkNotNullExpressionValue(eventContext, "context");
                    Analytics.logEvent(eventContext, Analytics.Event.key_failed);
                    View keyView = dialogView;
                    Intrinsics.checkNotNullExpressionValue(keyView, "dialogView");
                    TextInputLayout keyLayout = (TextInputLayout)keyView.findViewById(ViewIds.recovery_key_layout);
                    Intrinsics.checkNotNullExpressionValue(keyLayout, "dialogView.recovery_key_layout");
                    // The int id is boxed to Integer for the Function1 call, and the result is
                    // cast to CharSequence for setError.
                    keyLayout.setError((CharSequence)messageResolver.invoke(R.string.spylock_recovery_key_not_valid_error_text));
                }
            }
        });
    }

    public ConfirmKeyShowListener(AlertDialog dialog, View dialogView, Activity activity, Context context, RecoveryDialogListener callback, Function1 messageResolver) {
        this.dialog = dialog;
        this.dialogView = dialogView;
        this.activity = activity;
        this.context = context;
        this.callback = callback;
        this.messageResolver = messageResolver;
    }
}
