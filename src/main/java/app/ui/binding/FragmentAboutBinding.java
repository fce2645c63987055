/*
 * Declares the data binding base for the fragment_about layout: it holds the web view, loading
 * bar, error panel, error button, title, two text views and back button, plus the bound
 * AboutFragment. inflate has ViewDataBinding.inflateInternal inflate that layout with the default
 * binding component and casts the result to this type. Every view field is final and fixed at
 * construction; mThis is the only field that changes, and FragmentAboutBindingImpl sets it in
 * setThis.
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
import com.zalmenix.android.spylock.ui.about.AboutFragment;
import androidx.databinding.DataBindingUtil;

/**
 * backIcon, errorMessage and errorTitle are accepted but not stored. backButton is the first
 * parameter but assigned last.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
    @NonNull
    public final Button errorButton;
    @NonNull
    public final ConstraintLayout errorPanel;
    @NonNull
    public final TextView guidId;
    @NonNull
    public final TextView guidInfo;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ConstraintLayout backButton;
    /**
     * Null until setThis runs; a bind that happens while it is null leaves both buttons without
     * click listeners.
     */
    @Nullable
    public AboutFragment mThis;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields;
     * the about implementation passes zero.
     */
    public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout backButton, ImageView backIcon, Button errorButton
        , TextView errorMessage, ConstraintLayout errorPanel, TextView errorTitle
        , TextView guidId, TextView guidInfo, ProgressBar progressBar
        , TextView title, WebView webView) {
            super(_bindingComponent, _root, _localFieldCount);
            this.errorButton = errorButton;
            this.errorPanel = errorPanel;
            this.guidId = guidId;
            this.guidInfo = guidInfo;
            this.progressBar = progressBar;
            this.title = title;
            this.webView = webView;
            this.backButton = backButton;
    }
    /**
     * The implementation stores the fragment, marks it dirty and requests a rebind, so the
     * buttons' listeners point at the new fragment after the next bind.
     */
    public abstract void setThis(@Nullable AboutFragment fragment);

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the binding built for fragment_about is a FragmentAboutBinding.
        return (FragmentAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
