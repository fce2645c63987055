/*
 * Sends a recovery email and moves the dialog's views through the request's stages. invoke, as a
 * no-argument Kotlin function, calls startSending. That method first puts the views into a loading
 * state: it hides the no-email notice, error text, error button, guid view and success layout,
 * makes the send button invisible, and shows the expansion layout with a progress bar. It then
 * hands an anonymous RecoveryEmailCallback to RecoveryEmailSender. Each of the callback's four
 * outcome methods logs its own analytics event, hides the progress bar and shows the views for
 * that outcome.
 */
package app.lock.recovery.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.firebase.RecoveryEmailInfo;

import app.binding.ViewIds;
import app.analytics.Analytics;
import app.locker.android.core.util.RecoveryEmailCallback;
import app.locker.android.core.util.RecoveryEmailSender;

import retrofit2.Response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendRecoveryEmailFunction extends Lambda implements Function0 {

  /**
   * Root view of the dialog; every view touched here is looked up from it by id on each use rather
   * than stored.
   */
  public final View dialogView;
  public final Context context;
  /**
   * Turns a string resource id into the message shown in errorMessage; called with a boxed
   * Integer.
   */
  public final Function1 messageResolver;

  @Override
  public Object invoke() {
    // Returns Unit so Kotlin callers can use this as a () -> Unit value.
    this.startSending();
    return Unit.INSTANCE;
  }

  /**
   * If this is called again, the reset at the start clears views left by a previous outcome, such
   * as the error text or the success layout, before the progress bar reappears.
   */
  public final void startSending() {
    View dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    TextView textView = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_no_recovery_email);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogView.recovery_dialog_no_recovery_email");
    textView.setVisibility(View.GONE);

    dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    textView = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_send_email_button);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogView.recovery_dialog_send_email_button");
    // INVISIBLE, unlike GONE, keeps the button's space in the layout, so surrounding views do not
    // shift while the request runs; none of the callbacks below makes it visible again.
    textView.setVisibility(View.INVISIBLE);

    dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    textView = (TextView)dialogView.findViewById(ViewIds.errorMessage);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogView.errorMessage");
    textView.setVisibility(View.GONE);

    dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    Button errorButton = (Button)dialogView.findViewById(ViewIds.errorButton);
    Intrinsics.checkNotNullExpressionValue(errorButton, "dialogView.errorButton");
    errorButton.setVisibility(View.GONE);

    dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    textView = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_guid);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogView.recovery_dialog_guid");
    textView.setVisibility(View.GONE);

    dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    ConstraintLayout layout = (ConstraintLayout)dialogView.findViewById(ViewIds.recovery_dialog_email_success);
    Intrinsics.checkNotNullExpressionValue(layout, "dialogView.recovery_dialog_email_success");
    layout.setVisibility(View.GONE);

    dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    layout = (ConstraintLayout)dialogView.findViewById(ViewIds.recovery_dialog_expansion);
    Intrinsics.checkNotNullExpressionValue(layout, "dialogView.recovery_dialog_expansion");
    // The expansion is made visible explicitly because onSuccess hides it, so a later call starts
    // from the expanded state whatever the previous outcome was.
    layout.setVisibility(View.VISIBLE);

    dialogView = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
    ProgressBar bar = (ProgressBar)dialogView.findViewById(ViewIds.progressBar);
    Intrinsics.checkNotNullExpressionValue(bar, "dialogView.progressBar");
    bar.setVisibility(View.VISIBLE);
    // The anonymous class holds a reference to this function instance, which is how each outcome
    // reaches dialogView, context and messageResolver.
    RecoveryEmailCallback callback = new RecoveryEmailCallback() {
        @Override
        public void onNotRegistered() {
            Context context = SendRecoveryEmailFunction.this.context;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Analytics.logEvent(context, Analytics.Event.email_not_registered);

            View dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            ProgressBar bar = (ProgressBar)dialogView.findViewById(ViewIds.progressBar);
            Intrinsics.checkNotNullExpressionValue(bar, "dialogView.progressBar");
            // Each outcome hides the progress bar as INVISIBLE rather than GONE, matching how the
            // send button was hidden.
            bar.setVisibility(View.INVISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            TextView textView = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_no_recovery_email);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.recovery_dialog_no_recovery_email");
            textView.setVisibility(View.VISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            textView = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_guid);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.recovery_dialog_guid");
            textView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(Response<RecoveryEmailInfo> response) {
            // Logged before any view change, so the event is recorded even if a view lookup fails.
            Context context = SendRecoveryEmailFunction.this.context;Intrinsics.checkNotNullExpressionValue(context, "context");
            Analytics.logEvent(context, Analytics.Event.email_send_success);

            View dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            ProgressBar bar = (ProgressBar)dialogView.findViewById(ViewIds.progressBar);
            Intrinsics.checkNotNullExpressionValue(bar, "dialogView.progressBar");
            bar.setVisibility(View.INVISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            ConstraintLayout layout = (ConstraintLayout)dialogView.findViewById(ViewIds.recovery_dialog_expansion);
            Intrinsics.checkNotNullExpressionValue(layout, "dialogView.recovery_dialog_expansion");
            // Arriving here alone decides the view state: the expansion layout is hidden and the
            // success layout is shown in its place.
            layout.setVisibility(View.GONE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            layout = (ConstraintLayout)dialogView.findViewById(ViewIds.recovery_dialog_email_success);
            Intrinsics.checkNotNullExpressionValue(layout, "dialogView.recovery_dialog_email_success");
            layout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable t) {
            Context context = SendRecoveryEmailFunction.this.context;Intrinsics.checkNotNullExpressionValue(context, "context");
            Analytics.logEvent(context, Analytics.Event.email_no_internet);

            View dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            ProgressBar bar = (ProgressBar)dialogView.findViewById(ViewIds.progressBar);
            Intrinsics.checkNotNullExpressionValue(bar, "dialogView.progressBar");
            bar.setVisibility(View.INVISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            TextView textView = (TextView)dialogView.findViewById(ViewIds.errorMessage);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.errorMessage");
            // The id is boxed to Integer because Function1 takes an Object, and the returned value
            // is cast to CharSequence for setText.
            textView.setText((CharSequence)SendRecoveryEmailFunction.this.messageResolver.invoke(Integer.valueOf(R.string.spylock_recovery_dialog_no_internet)));

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            textView = (TextView)dialogView.findViewById(ViewIds.errorMessage);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.errorMessage");
            // The text is set while the view is still GONE from the reset, so a message from an
            // earlier attempt is not shown.
            textView.setVisibility(View.VISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            Button errorButton = (Button)dialogView.findViewById(ViewIds.errorButton);
            Intrinsics.checkNotNullExpressionValue(errorButton, "dialogView.errorButton");
            // Only this outcome shows errorButton; onFailure leaves it hidden from the reset in
            // startSending.
            errorButton.setVisibility(View.VISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            textView = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_guid);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.recovery_dialog_guid");
            textView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Response<RecoveryEmailInfo> response) {
            Context context = SendRecoveryEmailFunction.this.context;Intrinsics.checkNotNullExpressionValue(context, "context");
            Analytics.logEvent(context, Analytics.Event.email_send_failed);

            View dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            ProgressBar bar = (ProgressBar)dialogView.findViewById(ViewIds.progressBar);
            Intrinsics.checkNotNullExpressionValue(bar, "dialogView.progressBar");
            bar.setVisibility(View.INVISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            TextView textView = (TextView)dialogView.findViewById(ViewIds.errorMessage);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.errorMessage");
            textView.setText((CharSequence)SendRecoveryEmailFunction.this.messageResolver.invoke(Integer.valueOf(R.string.spylock_recovery_dialog_send_error_message)));

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            textView = (TextView)dialogView.findViewById(ViewIds.errorMessage);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.errorMessage");
            textView.setVisibility(View.VISIBLE);

            dialogView = SendRecoveryEmailFunction.this.dialogView;Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
            textView = (TextView)dialogView.findViewById(ViewIds.recovery_dialog_guid);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogView.recovery_dialog_guid");
            // Every outcome except success leaves the guid view visible once the progress bar is
            // hidden.
            textView.setVisibility(View.VISIBLE);
        }
    };
    Context context = this.context;
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // The request starts only after the callback is built and the loading views are set, so a
    // callback that arrives at once finds the dialog in its loading state.
    RecoveryEmailSender.sendRecoveryEmail(context, callback);
  }

  /**
   * Arity 0 passed to Lambda matches Function0, whose invoke takes no arguments.
   */
  public SendRecoveryEmailFunction(View dialogView, Context context, Function1 messageResolver) {
    super(0);
    this.dialogView = dialogView;
    this.context = context;
    this.messageResolver = messageResolver;
  }

}
