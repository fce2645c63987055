package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Data binding runtime stand-in: sets a TextView's text only when it changed.
 */
public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Unlike the library, this ignores span changes in Spanned text.
        if (text != null && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
