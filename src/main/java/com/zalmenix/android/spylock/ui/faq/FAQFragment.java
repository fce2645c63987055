/*
 * Shows an FAQ page in a web view below a header taken from string resources. onCreateView sets
 * appContext, binding and webViewUrl, fills the header and the error panel's texts, and then calls
 * setupWebView, which needs those fields. During loading only the progress bar is visible. A
 * main-frame error sets a flag in the client, and onPageFinished reads it to show either the page
 * or the error panel. Link taps leave the web view and go to whatever app handles an ACTION_VIEW
 * intent.
 */
package com.zalmenix.android.spylock.ui.faq;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalmenix.android.spylock.R;

import app.binding.ViewIds;
import app.ui.binding.FragmentFaqBinding;
import app.analytics.Analytics;
import app.analytics.StringResolver;

public final class FAQFragment extends Fragment {
    public Context appContext;
    public Activity activity;
    public FragmentFaqBinding binding;
    /**
     * Set before the error message is built and before setupWebView loads it, so both refer to one
     * address.
     */
    public String webViewUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws IllegalStateException when not attached, so later calls to activity never see
        // null.
        Activity fragmentActivity = this.requireActivity();
        this.activity = fragmentActivity;
        this.appContext = this.activity.getApplicationContext();
        Analytics.trackScreen(this.activity, Analytics.Screen.FAQFragment);
        this.binding = FragmentFaqBinding.inflate(inflater, container, false);
        this.binding.setFragment(this);
        this.binding.setLifecycleOwner(this);

        TextView titleView = this.binding.title;
        titleView.setText(StringResolver.resolve(this.appContext, R.string.spylock_faq_header));

        // Resolved from resources at each view creation.
        this.webViewUrl = StringResolver.resolve(this.appContext, R.string.spylock_faq_url);

        TextView errorView = this.binding.errorPanel.findViewById(ViewIds.errorTitle);
        errorView.setText(StringResolver.resolve(this.appContext, R.string.spylock_webview_error_title));

        errorView = this.binding.errorPanel.findViewById(ViewIds.errorMessage);
        String replaceText = StringResolver.resolve(this.appContext, R.string.spylock_faq_error_message);
        // Every "[URL]" is replaced literally. For example, a message "Visit [URL]" with the URL
        // value u reads "Visit u". A message without the token is shown as it is.
        errorView.setText(replaceText.replace("[URL]", this.webViewUrl));

        Button errorButton = this.binding.errorPanel.findViewById(ViewIds.errorButton);
        errorButton.setText(StringResolver.resolve(this.appContext, R.string.spylock_webview_error_button));
        // Called last, because the web view loads the webViewUrl resolved above.
        this.setupWebView();
        return this.binding.getRoot();
    }

    public final void setupWebView() {
        // Both the page and the panel start INVISIBLE, so they keep their layout space until one
        // is revealed.
        this.binding.webView.setVisibility(View.INVISIBLE);
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.errorPanel.setVisibility(View.INVISIBLE);
        this.binding.webView.setWebViewClient(new WebViewClient() {
            // Set once any load error is reported; decides whether the page or the error panel is shown
            public boolean errorOccurred;

            @Override
            public void onPageFinished(WebView view, String url) {
                // GONE removes the spinner from the layout whether the load succeeded or failed.
                FAQFragment.this.binding.progressBar.setVisibility(View.GONE);
                // onPageFinished still fires after a failed main-frame load, so this flag decides
                // the view. It is never cleared within one client. A later setupWebView call
                // creates a new client with the flag false.
                if (this.errorOccurred) {
                    FAQFragment.this.binding.errorPanel.setVisibility(View.VISIBLE);
                } else {
                    FAQFragment.this.binding.webView.setVisibility(View.VISIBLE);
                }
            }

            // Links are opened in an external app instead of inside the web view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the link out of the web view. With no app to handle it,
                // nothing opens and the page stays.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    FAQFragment.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app for this link
                }
                // Return true even when the catch ran, so the web view never navigates to the link
                // itself.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a flag is set here, and only when the page itself fails, not one of its
                // images or scripts. onPageFinished decides which view to show.
                if (request.isForMainFrame()) {
                    this.errorOccurred = true;
                }
            }
        });
        // Clearing with true drops disk files too, so each visit requests the page again.
        this.binding.webView.clearCache(true);
        WebView webView = this.binding.webView;
        webView.loadUrl(this.webViewUrl);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled through the web view's settings object.
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void onDestroyView() {
        // Only the superclass teardown runs; the binding field keeps its reference.
        super.onDestroyView();
    }
}
