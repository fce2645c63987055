/*
 * Opens the recovery section of the dialog when its expand control is clicked: it logs
 * dialog_expand, hides the forgot-code text and shows the expansion layout. What appears next
 * depends on stored state. With a recovery email registered, the send-email button is shown;
 * otherwise it logs email_not_registered and shows the no-email message together with the guid
 * view. SendRecoveryEmailFunction later changes these same views once sending starts.
 */
package app.lock.recovery.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewIds;
import app.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandButtonListener implements View.OnClickListener {

    public final Context context;
    public final View dialogView;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Analytics.logEvent(context, Analytics.Event.dialog_expand);

        View dialogView = this.dialogView;
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        TextView forgotCode = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_forgot_code);
        Intrinsics.checkNotNullExpressionValue(forgotCode, "dialogView.recovery_dialog_forgot_code");
        forgotCode.setVisibility(View.GONE);

        dialogView = this.dialogView;
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        ConstraintLayout expansion = (ConstraintLayout) dialogView.findViewById(ViewIds.recovery_dialog_expansion);
        Intrinsics.checkNotNullExpressionValue(expansion, "dialogView.recovery_dialog_expansion");
        expansion.setVisibility(View.VISIBLE);

        PasswordStorage.Companion storage = PasswordStorage.Companion;
        context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");

        TextView target;
        String targetName;

        // Only the looked-up view differs between the two branches; both end by making one chosen
        // TextView visible, with the null-check message picked to match the view that was fetched.
        if (storage.hasRecoveryEmail(context)) {
            dialogView = this.dialogView;
            Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            target = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_send_email_button);
            targetName = "dialogView.recovery_dialog_send_email_button";
        }
        else
        {
            context = this.context;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The no-email message and guid view shown here are the same pair
            // SendRecoveryEmailFunction shows when sending reports the email as not registered.
            Analytics.logEvent(context, Analytics.Event.email_not_registered);

            dialogView = this.dialogView;
            Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            TextView noRecoveryEmail = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_no_recovery_email);
            Intrinsics.checkNotNullExpressionValue(noRecoveryEmail, "dialogView.recovery_dialog_no_recovery_email");
            noRecoveryEmail.setVisibility(View.VISIBLE);

            dialogView = this.dialogView;
            Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            target = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_guid);
            targetName = "dialogView.recovery_dialog_guid";
        }

        Intrinsics.checkNotNullExpressionValue(target, targetName);
        // Repeating the click repeats every step and logs dialog_expand again; views already shown
        // stay shown.
        target.setVisibility(View.VISIBLE);
    }

    public ExpandButtonListener(Context context, View dialogView) {
        this.context = context;
        this.dialogView = dialogView;
    }
}
