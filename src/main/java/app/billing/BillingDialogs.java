/*
 * Builds the billing dialogs. One method fills an already inflated buy-or-subscribe view. Each of
 * the others builds an AlertDialog from string resources and hands it to DialogHelper.show. The
 * AlertDialog methods share one pattern: reject null arguments, set the title, message and buttons
 * through a single builder, create the dialog, then show it against the given activity. Only
 * showNoInternetDialog takes a caller action, wired to its positive button; every other dialog has
 * one negative button with a shared listener instance. BillingManager calls
 * showGooglePlayErrorDialog when a purchase update fails with an unexpected response code.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewIds;
import app.analytics.StringResolver;
import app.util.DialogHelper;
import com.zalmenix.android.spylock.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import shared.text.ContextStrings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialogs shown for billing events.
 */
public final class BillingDialogs {

    /** Fills the buy-or-subscribe part of a dialog view and wires its click listeners. */
    public static final void showBuyOrSubscribeDialog(
            final View dialogView, final Context context,
            final BuyOrSubscribeListener buyOrSubscribeDialogListener) {
        // Each null argument is rejected before any view is touched: checkNotNullParameter throws
        // an exception naming the parameter, so the view is never left half filled.
        if (dialogView == null) {
            Intrinsics.checkNotNullParameter(null, "dialogView");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (buyOrSubscribeDialogListener == null) {
            Intrinsics.checkNotNullParameter(null, "buyOrSubscribeDialogListener");
            throw null;
        }
        // The mapper takes a string resource id and returns the text to show for this context. All
        // three labels below go through it, so this view's texts come from one place.
        final Function1<Integer, String> labels = new AppLimitLabelMapper(context);
        // The divider is a nested layout. Its text view is looked up inside the divider rather
        // than in the whole dialog view.
        View divider = (ConstraintLayout) dialogView.findViewById(ViewIds.divider);
        Intrinsics.checkNotNullExpressionValue(divider, "dialogView.divider");
        TextView divider_text = (TextView) divider.findViewById(ViewIds.divider_text);
        Intrinsics.checkNotNullExpressionValue(divider_text, "dialogView.divider.divider_text");
        divider_text.setText(
                labels.invoke(R.string.spylock_billing_dialog_buy_or_subscribe_divider_text));
        TextView subscribe_text = (TextView) dialogView.findViewById(ViewIds.subscribe_text);
        Intrinsics.checkNotNullExpressionValue(subscribe_text, "dialogView.subscribe_text");
        subscribe_text.setText(
                labels.invoke(R.string.spylock_billing_dialog_go_unlimited_text));
        ImageView subscribeImage = (ImageView) dialogView.findViewById(ViewIds.subscribe_image);
        // The drawable is loaded at run time through AppCompatResources, which can load vector
        // drawables on older platform versions. A click on the image goes through
        // DelegatingClickListener with the caller's listener.
        subscribeImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_unlimited_logo));
        subscribeImage.setOnClickListener(new
                DelegatingClickListener(context, buyOrSubscribeDialogListener));
        TextView subscribeButton = (TextView) dialogView.findViewById(ViewIds.subscribe_button);
        subscribeButton.setText(
                labels.invoke(R.string.spylock_billing_dialog_go_unlimited_button_text));
        // The button uses a different listener type from the image, holding both the label mapper
        // and the caller's listener. Both click paths are given the same BuyOrSubscribeListener.
        subscribeButton.setOnClickListener(
                new LambdaClickListener(labels, buyOrSubscribeDialogListener));

    }

    /**
     * BillingManager.onPurchasesUpdated shows this for any response code other than OK or user
     * cancel. Its single close button uses DismissClickListener.
     */
    public static final void showGooglePlayErrorDialog(final Activity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        // The builder is given the activity rather than its application context, because a dialog
        // needs an activity window to attach to.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_google_play_error_title));
        builder.setMessage(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_google_play_error_body));
        builder.setNegativeButton(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_generic_dialog_button_close),
                DismissClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        // No function runs when a finishing activity cannot show the dialog.
        DialogHelper.show(activity, dialog, null);
    }
    /**
     * Tells the user about a purchase that has not completed. Unlike the error dialog, its close
     * button uses NoOpClickListener.
     */
    public static final void showPendingPurchaseDialog(final Activity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_pending_purchase_title));
        builder.setMessage(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_pending_purchase_body));
        builder.setNegativeButton(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_generic_dialog_button_close),
                NoOpClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        DialogHelper.show(activity, dialog, null);
    }

    /**
     * The caller supplies the title and the retry action. Only the positive button runs
     * callbackOnRetry, through InvokeClickListener. The cancel button is not given the caller's
     * action, so a retry happens only on an explicit tap.
     */
    public static final void showNoInternetDialog(final Activity activity,
                                                  final String title,
                                                  final Function0<Unit> callbackOnRetry) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        if (callbackOnRetry == null) {
            Intrinsics.checkNotNullParameter(null, "callbackOnRetry");
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_no_internet));
        builder.setPositiveButton(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_generic_dialog_button_try_again),
                new InvokeClickListener(callbackOnRetry));
        builder.setNegativeButton(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_generic_dialog_button_cancel),
                NoOpButtonListener.INSTANCE);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        DialogHelper.show(activity, dialog, null);
    }
    /**
     * Tells the user that billing is not ready, under a title the caller chooses. It offers a
     * close button only and no retry.
     */
    public static final void showNotInitializedDialog(final Activity activity, final String title) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_not_initialized));
        builder.setNegativeButton(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_generic_dialog_button_close),
                    NoOpDialogListener.INSTANCE);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        DialogHelper.show(activity, dialog, null);
    }

    /**
     * Reports an item that is already owned. Like the others, it has one close button, here wired
     * to NoOpOkListener.
     */
    public static final void showAlreadyPurchasedDialog(final Activity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_purchase_already_purchased_title));
        builder.setMessage(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_billing_dialog_purchase_already_purchased_body));
        builder.setNegativeButton(ContextStrings.getString(activity, "activity.applicationContext", StringResolver.INSTANCE,
                R.string.spylock_generic_dialog_button_close),
                NoOpOkListener.INSTANCE);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        DialogHelper.show(activity, dialog, null);
    }
}
