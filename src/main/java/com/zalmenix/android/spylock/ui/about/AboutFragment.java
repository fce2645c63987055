/*
 * Shows an about screen with a header, an identifier label, the stored GUID and a web page loaded
 * from a resolved URL. onCreateView must run first: it sets appContext, binding and webViewUrl,
 * which setupWebView then reads. While the page loads only the progress bar shows. The client's
 * onReceivedError marks a failure of the page itself, and onPageFinished uses that mark to reveal
 * either the page or the error panel. Links tapped inside the page are handed to other apps
 * through ACTION_VIEW intents.
 */
package com.zalmenix.android.spylock.ui.about;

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
import app.ui.binding.FragmentAboutBinding;
import app.lock.recovery.dialog.PasswordStorage;
import app.analytics.Analytics;
import app.analytics.StringResolver;

public final class AboutFragment extends Fragment {
    public Context appContext;
    public Activity activity;
    public FragmentAboutBinding binding;
    /**
     * Resolved once in onCreateView; both the error message and loadUrl use it, so the panel names
     * the same address that was requested.
     */
    public String webViewUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // fields below are never set from a null activity.
        Activity fragmentActivity = this.requireActivity();
        this.activity = fragmentActivity;
        this.appContext = this.activity.getApplicationContext();
        Analytics.trackScreen(this.activity, Analytics.Screen.AboutFragment);
        this.binding = FragmentAboutBinding.inflate(inflater, container, false);
        this.binding.setThis(this);
        this.binding.setLifecycleOwner(this);

        TextView titleView = this.binding.title;
        titleView.setText(StringResolver.resolve(this.appContext, R.string.spylock_about_header));

        TextView guidInfoView = this.binding.guidInfo;
        guidInfoView.setText(StringResolver.resolve(this.appContext, R.string.spylock_about_guid_text));

        TextView guidIdView = this.binding.guidId;
        // The GUID is read from PasswordStorage on every view creation and shown as plain text so
        // the user can see it.
        guidIdView.setText(PasswordStorage.Companion.getGuid(this.appContext));

        this.webViewUrl = StringResolver.resolve(this.appContext, R.string.spylock_about_url);

        // The error panel's children are looked up by id through findViewById rather than through
        // binding fields.
        TextView errorView = this.binding.errorPanel.findViewById(ViewIds.errorTitle);
        errorView.setText(StringResolver.resolve(this.appContext, R.string.spylock_webview_error_title));

        errorView = this.binding.errorPanel.findViewById(ViewIds.errorMessage);
        String replaceText = StringResolver.resolve(this.appContext, R.string.spylock_about_error_message);
        // String.replace swaps every literal "[URL]". For example, "See [URL]" with the URL value
        // u becomes "See u". Text without the token is left unchanged.
        errorView.setText(replaceText.replace("[URL]", this.webViewUrl));

        Button errorButton = this.binding.errorPanel.findViewById(ViewIds.errorButton);
        errorButton.setText(StringResolver.resolve(this.appContext, R.string.spylock_webview_error_button));
        // Must come after webViewUrl is assigned above, because setupWebView loads that field.
        this.setupWebView();
        return this.binding.getRoot();
    }

    public final void setupWebView() {
        // INVISIBLE, not GONE, keeps the web view and panel in the layout while hidden, so the
        // layout does not shift when one of them is revealed.
        this.binding.webView.setVisibility(View.INVISIBLE);
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.errorPanel.setVisibility(View.INVISIBLE);
        this.binding.webView.setWebViewClient(new WebViewClient() {
            // Set once any load error is reported; decides whether the page or the error panel is shown
            public boolean errorOccurred;

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner is removed on both outcomes. Exactly one of the two hidden views is
                // then made visible.
                AboutFragment.this.binding.progressBar.setVisibility(View.GONE);
                // onPageFinished is also called after a failed load, so this flag is the only
                // thing that tells the two cases apart. It is never cleared. Each call to
                // setupWebView installs a new client, so its flag starts false.
                if (this.errorOccurred) {
                    AboutFragment.this.binding.errorPanel.setVisibility(View.VISIBLE);
                } else {
                    AboutFragment.this.binding.webView.setVisibility(View.VISIBLE);
                }
            }

            // Links are opened in an external app instead of inside the web view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from following the link. If no installed app
                // handles the link, nothing opens and the page stays.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    AboutFragment.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app for this link
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The panel is not switched here. onPageFinished reads this flag to choose the
                // visible view. Only the page itself failing counts, not one of its images or
                // scripts.
                if (request.isForMainFrame()) {
                    this.errorOccurred = true;
                }
            }
        });
        // Passing true clears the disk cache as well as memory, so the page is fetched again
        // rather than served from an earlier copy.
        this.binding.webView.clearCache(true);
        WebView webView = this.binding.webView;
        // loadUrl returns at once; the client callbacks above run later as the load progresses.
        webView.loadUrl(this.webViewUrl);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void onDestroyView() {
        // Only the superclass runs here; binding and the web view are left as they are.
        super.onDestroyView();
    }
}
