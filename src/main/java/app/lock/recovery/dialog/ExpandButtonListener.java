package app.lock.recovery.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewIds;
import app.analytics.Analytics;

import n.r.c.i_2;

/**
 * Opens the recovery section when the forgot-code link is tapped. The link is hidden and the
 * expansion is shown in its place.
 */
public final class ExpandButtonListener implements View.OnClickListener {

    public final Context context;
    public final View dialogView;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        i_2.a(context, "context");
        Analytics.logEvent(context, Analytics.Event.dialog_expand);

        View dialogView = this.dialogView;
        i_2.a(dialogView, "dialogView");
        TextView forgotCode = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_forgot_code);
        i_2.a(forgotCode, "dialogView.recovery_dialog_forgot_code");
        forgotCode.setVisibility(View.GONE);

        dialogView = this.dialogView;
        i_2.a(dialogView, "dialogView");
        ConstraintLayout expansion = (ConstraintLayout) dialogView.findViewById(ViewIds.recovery_dialog_expansion);
        i_2.a(expansion, "dialogView.recovery_dialog_expansion");
        expansion.setVisibility(View.VISIBLE);

        PasswordStorage.companion storage = PasswordStorage.companion;
        context = this.context;
        i_2.a(context, "context");

        TextView target;
        String targetName;

        // With a recovery email stored, only the send-email button is revealed. Otherwise
        // email_not_registered is logged, and the no-email notice and the guid view are shown
        // instead of the send button.
        if (storage.hasRecoveryEmail(context)) {
            dialogView = this.dialogView;
            i_2.a(dialogView, "dialogView");
            target = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_send_email_button);
            targetName = "dialogView.recovery_dialog_send_email_button";
        }
        else
        {
            context = this.context;
            i_2.a(context, "context");
            Analytics.logEvent(context, Analytics.Event.email_not_registered);

            dialogView = this.dialogView;
            i_2.a(dialogView, "dialogView");
            TextView noRecoveryEmail = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_no_recovery_email);
            i_2.a(noRecoveryEmail, "dialogView.recovery_dialog_no_recovery_email");
            noRecoveryEmail.setVisibility(View.VISIBLE);

            dialogView = this.dialogView;
            i_2.a(dialogView, "dialogView");
            target = (TextView) dialogView.findViewById(ViewIds.recovery_dialog_guid);
            targetName = "dialogView.recovery_dialog_guid";
        }

        // Both branches end here. Whichever view was picked above is made visible.
        i_2.a(target, targetName);
        target.setVisibility(View.VISIBLE);
    }

    public ExpandButtonListener(Context context, View dialogView) {
        this.context = context;
        this.dialogView = dialogView;
    }
}
