/*
 * Click listener that, inside the dialog view given at construction, hides the more-info text and
 * shows the expanded text. It only expands and never collapses back.
 */
package app.home.coroutines;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandTextClickListener implements View.OnClickListener {

  public final View dialogView;

  @Override
  public final void onClick(View view) {
    View dialogRoot = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogRoot, "dialogView");
    // Views are found in the stored dialog view, not in the clicked one. If either id is missing
    // there, the check that follows throws.
    TextView textView = (TextView) dialogRoot.findViewById(ViewIds.dialog_default_more_info_text);
    Intrinsics.checkNotNullExpressionValue(textView, "dialogView.dialog_default_more_info_text");
    // GONE, so the hidden text takes no layout space.
    textView.setVisibility(View.GONE);
    View dialogRoot2 = this.dialogView;
    Intrinsics.checkNotNullExpressionValue(dialogRoot2, "dialogView");
    TextView textView2 = (TextView) dialogRoot2.findViewById(ViewIds.dialog_default_expanded_text);
    Intrinsics.checkNotNullExpressionValue(textView2, "dialogView.dialog_default_expanded_text");
    textView2.setVisibility(View.VISIBLE);
  }

  public ExpandTextClickListener(View view) {
    this.dialogView = view;
  }
}
