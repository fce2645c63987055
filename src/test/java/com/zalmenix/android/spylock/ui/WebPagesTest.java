/*
 * Robolectric tests that attach each web page fragment to a bare FragmentActivity and drive its
 * WebViewClient by hand to check the loading, error and retry states. Both tests call the shared
 * check helper once per fragment, and the failing flag chooses which path is exercised. The shadow
 * WebView never loads anything itself. So the helper makes main-frame and sub-resource requests
 * through the nested Request class, calls onPageFinished, and then asserts the visibility of the
 * progress bar, the error panel and the web view.
 */
package com.zalmenix.android.spylock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

import app.binding.ViewIds;
import com.zalmenix.android.spylock.R;
import com.zalmenix.android.spylock.ui.about.AboutFragment;
import com.zalmenix.android.spylock.ui.faq.FAQFragment;
import com.zalmenix.android.spylock.ui.feedback.FeedbackFragment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void eachPageShowsItsUrlOnceLoaded() {
        check(new AboutFragment(), R.string.spylock_about_url, false);
        check(new FAQFragment(), R.string.spylock_faq_url, false);
        check(new FeedbackFragment(), R.string.spylock_feedback_url, false);
    }

    @Test
    public void aLoadErrorShowsTheErrorPanelWhereRetryLoadsAgain() {
        check(new AboutFragment(), R.string.spylock_about_url, true);
        check(new FAQFragment(), R.string.spylock_faq_url, true);
        check(new FeedbackFragment(), R.string.spylock_feedback_url, true);
    }

    /**
     * Each call builds a fresh activity, so no state carries over from one fragment to the next.
     * urlId is the string resource the fragment is expected to load.
     */
    private static void check(Fragment page, int urlId, boolean failing) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling the main looper runs work the fragment posted while creating its view, such as
        // the first loadUrl, before any assertion reads it.
        ShadowLooper.idleMainLooper();
        View root = page.requireView();
        WebView webView = root.findViewById(R.id.webView);
        String url = activity.getString(urlId);
        // The shadow only records the URL passed to loadUrl, so this proves the fragment asked for
        // the right page.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The progress bar must show right after the load request; it is checked again after
        // onPageFinished.
        assertEquals(View.VISIBLE, root.findViewById(R.id.progressBar).getVisibility());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client is only handed this error, so a host lookup failure with a short description
        // is enough to model a device with no network.
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "offline";
            }
        };
        // With failing set, the error hits the main frame at the page's own URL and must switch to
        // the error panel. Otherwise only a sub-resource fails and an unhandled link is tried, and
        // neither may hide the page.
        if (failing) {
            client.onReceivedError(webView, new Request(url, true), error);
        } else {
            // A failed image of the page leaves the page shown.
            client.onReceivedError(webView, new Request(url + "logo.png", false), error);
            // A link that no installed app opens leaves the page as it is.
            shadowOf(activity.getApplication()).checkActivities(true);
            assertTrue(client.shouldOverrideUrlLoading(webView, "unknown-scheme:page"));
        }
        // onPageFinished follows in both cases, so the error state must survive it rather than be
        // reset by it.
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
        // Expected: on failure the panel is visible and the web view invisible; on success it is
        // the reverse.
        assertEquals(failing ? View.VISIBLE : View.INVISIBLE, root.findViewById(R.id.errorPanel).getVisibility());
        assertEquals(failing ? View.INVISIBLE : View.VISIBLE, webView.getVisibility());
        if (failing) {
            TextView message = root.findViewById(R.id.errorMessage);
            // The error message must contain the URL that failed.
            assertTrue(message.getText().toString().contains(url));
            // Loading about:blank first overwrites the last loaded URL, so the next assertion
            // passes only if the retry button reloads the page URL.
            webView.loadUrl("about:blank");
            root.findViewById(ViewIds.errorButton).performClick();
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.VISIBLE, root.findViewById(R.id.progressBar).getVisibility());
        }
    }

    /**
     * A WebResourceRequest built from just a URL and a main-frame flag. Every other field returns
     * a fixed value: a GET with no redirect, no gesture and no headers.
     */
    private static final class Request implements WebResourceRequest {
        private final String url;
        private final boolean mainFrame;

        Request(String url, boolean mainFrame) {
            this.url = url;
            this.mainFrame = mainFrame;
        }

        @Override
        public Uri getUrl() {
            // The stored string is parsed again on each call.
            return Uri.parse(url);
        }

        @Override
        public boolean isForMainFrame() {
            return mainFrame;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
