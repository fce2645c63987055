/*
 * Extends the default RecyclerView item animator so the tutorial view manager in the password view
 * model redraws after each animated item settles.
 */
package app.lock.password;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.android.spylock.password.PasswordActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Refreshes the tutorial UI whenever an item animation finishes.
 */
public final class ItemUpdateCallback extends DefaultItemAnimator {
    public final PasswordActivity activity;

    public ItemUpdateCallback(PasswordActivity passwordActivity) {
        this.activity = passwordActivity;
    }

    @Override
    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
        // A null view holder is rejected with an exception. The view model is looked up through
        // the activity on every call rather than cached.
        if (viewHolder != null) {
            PasswordActivity.getPasswordViewModel(this.activity).tutorialViewManager.updateUi();
        } else {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
    }
}
