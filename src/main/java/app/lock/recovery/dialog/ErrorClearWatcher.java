/*
 * Clears the error on the recovery key layout whenever the key text changes, so an invalid-key
 * error disappears as soon as the field is edited.
 */
package app.lock.recovery.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearWatcher implements TextWatcher {

    public final View dialogView;

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The layout is looked up again on every change rather than cached; setError(null) is
        // harmless when no error is showing.
        View dialogView = this.dialogView;
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        TextInputLayout layout = (TextInputLayout)dialogView.findViewById(ViewIds.recovery_key_layout);
        Intrinsics.checkNotNullExpressionValue(layout, "dialogView.recovery_key_layout");
        layout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    public ErrorClearWatcher(View dialogView) {
        this.dialogView = dialogView;
    }
}
