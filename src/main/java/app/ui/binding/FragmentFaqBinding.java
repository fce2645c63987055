/*
 * Declares the data binding base for the fragment_faq layout: the constructor keeps six of the
 * views it is given, namely a web view, its progress bar, an error panel with its button, the
 * title and a back button. setFragment supplies the FAQFragment the layout's bindings use. inflate
 * hands that layout to ViewDataBinding.inflateInternal with the default binding component and
 * casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.faq.FAQFragment;
import androidx.databinding.DataBindingUtil;

/**
 * backIcon, errorMessage and errorTitle are accepted but not stored. backButton is the first
 * parameter but assigned last.
 */
public abstract class FragmentFaqBinding extends ViewDataBinding {
    @NonNull
    public final Button errorButton;
    @NonNull
    public final ConstraintLayout errorPanel;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout backButton;
    /**
     * This is set only through setFragment. It stays null until a fragment is supplied.
     */
    @Nullable
    public FAQFragment mFragment;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, which uses it as the number of observed
     * local fields.
     */
    public FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout backButton, ImageView backIcon, Button errorButton
        , TextView errorMessage, ConstraintLayout errorPanel, TextView errorTitle
        , ProgressBar progressBar, TextView title, WebView webView) {
            super(_bindingComponent, _root, _localFieldCount);
            this.errorButton = errorButton;
            this.errorPanel = errorPanel;
            this.webView = webView;
            this.progressBar = progressBar;
            this.title = title;
            this.backButton = backButton;
    }
    /**
     * Subclasses decide how the fragment is stored and when bindings run again; the annotation
     * allows null.
     */
    public abstract void setFragment(@Nullable FAQFragment fragment);

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast fails with ClassCastException if the binding built for fragment_faq is not a
        // FragmentFaqBinding.
        return (FragmentFaqBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_faq, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
