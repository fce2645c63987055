package app.lock.password;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenix.android.spylock.password.PasswordActivity;

import i.v.d.p_2;

import n.r.c.i_2;

/**
 * Refreshes the tutorial UI whenever c is called.
 */
public final class ItemUpdateCallback extends p_2 {
    public final PasswordActivity activity;

    public ItemUpdateCallback(PasswordActivity passwordActivity) {
        this.activity = passwordActivity;
    }

    @Override
    public void c(RecyclerView.d0 viewHolder) {
        // A null view holder never gets past this check.
        if (viewHolder != null) {
            PasswordActivity.getPasswordViewModel(this.activity).tutorialViewManager.updateUi();
        } else {
            i_2.a("viewHolder");
            throw null;
        }
    }
}
