/*
 * Gives every RecyclerView item the same pixel margin on all four sides. The margin is read once
 * from a dimension resource when the decoration is built.
 */
package app.lock.password;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class OffsetDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    public OffsetDecoration(Context context, int offsetRes) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // getDimensionPixelSize converts the resource to whole pixels for the current density. The
        // value then stays fixed for the decoration's lifetime, so a configuration change needs a
        // new decoration.
        this.offset = context.getResources().getDimensionPixelSize(offsetRes);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.checkNotNullParameter(null, "outRect");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else if (state == null) {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        } else {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            rect.set(0, 0, 0, 0);
            int offset = this.offset;
            // Offsets of neighbouring items add up. With an offset of 8 px, two adjacent items sit
            // 16 px apart, while the outer items are 8 px from the list edge.
            rect.set(offset, offset, offset, offset);
        }
    }
}
