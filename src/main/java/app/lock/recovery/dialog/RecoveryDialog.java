/*
 * Builds and shows the recovery-key dialog. showRecoveryDialog inflates the layout, fills its
 * texts through a string provider bound to the activity, and hides the expandable, error, progress
 * and success views. It then wires click and text listeners that change those views later, with
 * one send function shared by the send-email link and the retry button. Cancel handling is
 * attached only when the dialog is cancellable, and the confirm logic is attached through a show
 * listener.
 */
package app.lock.recovery.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalmenix.android.spylock.R;

import app.binding.ViewIds;
import app.analytics.Analytics;
import app.util.DialogHelper;
import androidx.appcompat.app.AlertDialog;
import app.ui.binding.ButtonClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class RecoveryDialog {
    /**
     * A null activity or listener throws before any view is built.
     */
    public static final void showRecoveryDialog(Activity activity, boolean cancellable, RecoveryDialogListener recoveryDialogListener)
    {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        if (recoveryDialogListener == null) {
            Intrinsics.checkNotNullParameter(null, "recoveryDialogListener");
            throw null;
        }
        // The application context serves preferences, drawables and analytics, while the builder,
        // inflater and string provider take the activity so the dialog gets its window and theme.
        Context context = activity.getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Function1<Integer, String> stringResourceProvider = new StringResourceProvider(activity);
        // Inflated with no parent; setView attaches it to the dialog further down.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_recovery, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_instruction))
                .setText(stringResourceProvider.invoke(R.string.spylock_recovery_dialog_instruction));
        ((TextInputLayout)dialogView.findViewById(ViewIds.recovery_key_layout))
                .setHint(stringResourceProvider.invoke(R.string.spylock_recovery_dialog_hint));
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_forgot_code))
                .setText(stringResourceProvider.invoke(R.string.spylock_recovery_dialog_more_info));
        // The forgot-code text is underlined and later gets the expand listener. The sections
        // below start hidden.
        TextView forgotCode = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_forgot_code);
        Intrinsics.checkNotNullExpressionValue(forgotCode, "dialogView.recovery_dialog_forgot_code");
        // underline the link text
        forgotCode.setPaintFlags(forgotCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((ConstraintLayout)dialogView.findViewById(ViewIds.recovery_dialog_expansion)).setVisibility(View.GONE);
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_no_recovery_email)).setVisibility(View.GONE);
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_no_recovery_email))
                .setText(stringResourceProvider.invoke(R.string.spylock_recovery_dialog_no_recovery_email));
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_send_email_button)).setVisibility(View.GONE);
        TextView sendEmailButton = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_send_email_button);

        // The [EMAIL] placeholder is replaced case-sensitively (ignoreCase false) with the stored
        // recovery address; the success message below is filled the same way from its own
        // template.
        String template = stringResourceProvider.invoke(R.string.spylock_recovery_dialog_send_email_button);
        String email = PasswordStorage.Companion.getRecoveryEmail(context);
        CharSequence sequence = StringsKt.replace(template, "[EMAIL]", email, false);


        sendEmailButton.setText(sequence);

        ((ProgressBar)dialogView.findViewById(ViewIds.progressBar)).setVisibility(View.GONE);
        ((TextView)dialogView.findViewById(ViewIds.errorMessage)).setVisibility(View.GONE);
        ((Button)dialogView.findViewById(ViewIds.errorButton)).setVisibility(View.GONE);
        ((Button)dialogView.findViewById(ViewIds.errorButton))
                .setText(stringResourceProvider.invoke(R.string.spylock_recovery_dialog_send_try_again_button));
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_guid)).setVisibility(View.GONE);
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_guid))
                .setText(PasswordStorage.Companion.getGuid(activity.getApplicationContext()));
        ((ConstraintLayout)dialogView.findViewById(ViewIds.recovery_dialog_email_success)).setVisibility(View.GONE);
        TextView successMessage = (TextView)dialogView.findViewById(ViewIds.success_message);
        template = stringResourceProvider.invoke(R.string.spylock_recovery_dialog_send_success);

        email = PasswordStorage.Companion.getRecoveryEmail(context);
        sequence = StringsKt.replace(template, "[EMAIL]", email, false);

        successMessage.setText(sequence);

        // If the resource cannot be loaded, getDrawable returns null and this aborts with a
        // NullPointerException.
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_check);
        if (drawable == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Wrapping and then mutating gives this view its own drawable state, so the tint does not
        // spread to other users of ic_check.
        drawable = DrawableCompat.wrap(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "DrawableCompat.wrap(unwrappedDrawable!!)");
        drawable = drawable.mutate();
        if (drawable == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        drawable.setTint(ContextCompat.getColor(context, R.color.validated_icon_color));

        ((ImageView)dialogView.findViewById(ViewIds.success_image)).setImageDrawable(drawable);
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_forgot_code))
                .setOnClickListener(new ExpandButtonListener(context, dialogView));
        // One send function serves both the retry button and the send-email link; the two
        // ButtonClickListener instances differ only in the index passed.
        SendRecoveryEmailFunction sendRecoveryEmail = new
                SendRecoveryEmailFunction(dialogView, context, stringResourceProvider);
        ((Button)dialogView.findViewById(ViewIds.errorButton))
                .setOnClickListener(new ButtonClickListener((index, view) -> sendRecoveryEmail.invoke(), 0));
        ((TextView)dialogView.findViewById(ViewIds.recovery_dialog_send_email_button))
                .setOnClickListener(new ButtonClickListener((index, view) -> sendRecoveryEmail.invoke(), 1));
        ((TextInputEditText)dialogView.findViewById(ViewIds.recovery_key_field))
                .addTextChangedListener(new ErrorClearWatcher(dialogView));
        // setView must come before create so that the built dialog contains the inflated layout.
        builder.setView(dialogView);
        // Added with a null listener; ConfirmKeyShowListener, set below with the dialog and view,
        // is the only confirm handler this method registers.
        builder.setPositiveButton(stringResourceProvider.invoke(R.string.spylock_recovery_dialog_unlock_button_text), null);
        // Only a cancellable dialog gets the cancel button and cancel listener, and both report to
        // the same recoveryDialogListener.
        if (cancellable) {
            builder.setNegativeButton(stringResourceProvider.invoke(R.string.spylock_generic_dialog_button_cancel),
                    new CancelButtonListener(stringResourceProvider, cancellable, context, recoveryDialogListener));
            builder.setOnCancelListener(new CancelDialogListener(stringResourceProvider, cancellable, context, recoveryDialogListener));
        }
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        // Set after create so that the listener can hold the built dialog instance.
        dialog.setOnShowListener(new ConfirmKeyShowListener(dialog, dialogView, activity, context,
                recoveryDialogListener, stringResourceProvider));
        PasswordStorage.Companion.syncRecoveryInfo(activity.getApplicationContext());
        // A non-cancellable dialog closes neither on the back key nor on a tap outside it.
        if (!cancellable) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // DialogHelper shows the dialog with a cancel function tied to the same listener. The
        // open event is logged after that.
        DialogHelper.show(activity, dialog, new CancelDialogFunction(context, recoveryDialogListener));
        Analytics.logEvent(context, Analytics.Event.dialog_open);
    }
}
