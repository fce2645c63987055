/*
 * Shows a feedback web page inside this fragment, with a progress bar up until loading ends, then
 * either the page or an error panel. onCreateView fills the header and error texts from resources,
 * stores the page address in webViewUrl, and then calls setupWebView, which relies on both binding
 * and webViewUrl being set. The WebViewClient built there records main-frame load failures in its
 * own flag and reads that flag when the page finishes to choose which view to reveal. Link taps
 * never navigate inside the view; they are handed to other apps.
 */
package com.zalmenix.android.spylock.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalmenix.android.spylock.R;

import app.analytics.Analytics;
import app.analytics.StringResolver;
import app.ui.binding.FragmentFeedbackBinding;

public final class FeedbackFragment extends Fragment {
    public Activity fragmentActivity;
    public Context fragmentContext;
    /**
     * Assigned in onCreateView and reached from the web client through getBinding; it is null
     * until onCreateView has run.
     */
    public FragmentFeedbackBinding binding;
    /**
     * Resolved once per onCreateView and used twice: inserted into the error text and loaded by
     * the web view.
     */
    public String webViewUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = requireActivity();
        this.fragmentActivity = activity;
        this.fragmentContext = activity.getApplicationContext();
        Analytics.trackScreen(this.fragmentActivity, Analytics.Screen.FeedbackFragment);
        this.binding = FragmentFeedbackBinding.inflate(inflater, container, false);
        this.binding.setFragment(this);
        this.binding.setLifecycleOwner(this);

        TextView title = this.binding.title;
        title.setText(StringResolver.resolve(this.fragmentContext, R.string.spylock_feedback_header));
        this.webViewUrl = StringResolver.resolve(this.fragmentContext, R.string.spylock_feedback_url);

        TextView errorTitle = this.binding.errorPanel.findViewById(R.id.errorTitle);
        errorTitle.setText(StringResolver.resolve(this.fragmentContext, R.string.spylock_webview_error_title));

        TextView errorMessage = this.binding.errorPanel.findViewById(R.id.errorMessage);
        // replace swaps every "[URL]" occurrence; text without the placeholder is shown unchanged.
        String message = StringResolver.resolve(this.fragmentContext, R.string.spylock_feedback_error_message);
        // The error message contains a placeholder for the feedback page address
        errorMessage.setText(message.replace("[URL]", this.webViewUrl));

        Button errorButton = this.binding.errorPanel.findViewById(R.id.errorButton);
        errorButton.setText(StringResolver.resolve(this.fragmentContext, R.string.spylock_webview_error_button));

        // Must come after webViewUrl is assigned, because setupWebView loads that address.
        setupWebView();
        return this.binding.getRoot();
    }

    /**
     * Static accessor the anonymous WebViewClient uses to reach the enclosing fragment's binding.
     */
    public static final FragmentFeedbackBinding getBinding(FeedbackFragment fragment) {
        return fragment.binding;
    }

    public final void setupWebView() {
        WebView webView = this.binding.webView;
        // Start state: only the progress bar shows. INVISIBLE, not GONE, keeps the page and panel
        // laid out, so revealing one later does not shift the layout.
        webView.setVisibility(View.INVISIBLE);
        ProgressBar progressBar = this.binding.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        ViewGroup errorPanel = this.binding.errorPanel;
        errorPanel.setVisibility(View.INVISIBLE);

        this.binding.webView.setWebViewClient(new WebViewClient() {
            // Set when loading fails, so the error panel is shown instead of the page
            public boolean hasError;

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner is removed for good with GONE, and only one of error panel or page
                // is made visible, chosen by hasError.
                ProgressBar progressBar = FeedbackFragment.getBinding(FeedbackFragment.this).progressBar;
                progressBar.setVisibility(View.GONE);
                // hasError is never reset in this client, so once a main-frame failure is seen,
                // any later finish also shows the error panel.
                if (hasError) {
                    ViewGroup errorPanel = FeedbackFragment.getBinding(FeedbackFragment.this).errorPanel;
                    errorPanel.setVisibility(View.VISIBLE);
                } else {
                    WebView webView = FeedbackFragment.getBinding(FeedbackFragment.this).webView;
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are opened outside the app
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    FeedbackFragment.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles the link: nothing opens and the page stays.
                }
                // Returning true stops WebView from loading the link itself, whether or not an
                // activity was started.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the flag changes here; the visible switch waits until onPageFinished runs.
                super.onReceivedError(view, request, error);
                // Only the main document failing sets the flag, not a subresource of the page.
                if (request.isForMainFrame()) {
                    hasError = true;
                }
            }
        });
        // Passing true also drops disk-cached files, so the page is fetched from the network
        // rather than served from cache.
        this.binding.webView.clearCache(true);
        this.binding.webView.loadUrl(this.webViewUrl);
        WebSettings settings = this.binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
