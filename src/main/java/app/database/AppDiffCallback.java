/*
 * Tells RecyclerView's DiffUtil how to compare two AppItem snapshots when a list is updated:
 * identity first through equals, then contents through the string form. In both methods a null
 * argument makes the Kotlin parameter check throw, naming that argument.
 */
package app.database;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * The same item is the same package (AppItem.equals); its contents are the same only when every
 * field is, as toString lists them all.
 */
public final class AppDiffCallback extends DiffUtil.ItemCallback<AppItem> {

    @Override
    public boolean areItemsTheSame(AppItem oldItem, AppItem newItem) {
        if (oldItem != null) {
            if (newItem != null) {
                return Intrinsics.areEqual(oldItem, newItem);
            } else {
                Intrinsics.checkNotNullParameter(null, "newItem");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        }
    }

    @Override
    public boolean areContentsTheSame(AppItem oldItem, AppItem newItem) {
        if (oldItem != null) {
            if (newItem != null) {
                // Two items equal by package but differing in any printed field give false here,
                // so the row is redrawn.
                return Intrinsics.areEqual(oldItem.toString(), newItem.toString());
            } else {
                Intrinsics.checkNotNullParameter(null, "newItem");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        }
    }
}
