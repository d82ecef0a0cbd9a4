/*
 * Displays one url from the starting intent inside a WebView, with a toolbar title taken from the
 * intent or, failing that, from the page itself. onCreate reads the extras, sets up the WebView
 * and its two clients, then either loads the url or closes the screen when none was given. The
 * WebViewClient keeps every link inside the view and shows the progress bar from page start to
 * page finish. The WebChromeClient passes page titles to the toolbar only when usePageTitle is
 * set. onBackPressed walks the WebView history before leaving, and onDestroy stops and destroys
 * the view.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;

/**
 * Shows one web page (franchise page, terms and conditions) with its title in the toolbar. Links
 * inside the page open in the same view, and back steps through the page history first.
 */
public class WebActivity extends BaseActivity {

    /**
     * Intent extra keys the caller sets: KEY_URL must be present, while KEY_TITLE may be missing
     * or empty.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";

    private WebView vWebView;
    private ProgressBar vProgress;
    /**
     * True when the caller gave no title, so the page's own title is shown once it arrives.
     */
    private boolean usePageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setUpActionBar();

        vWebView = findViewById(R.id.web_view);
        vProgress = findViewById(R.id.progress);

        String url = getIntent().getStringExtra(KEY_URL);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // Decided once here and read by the chrome client on every title it receives, so a title
        // given by the caller is never overwritten. Example: KEY_TITLE "Terms" gives false, and
        // the toolbar keeps "Terms".
        usePageTitle = TextUtils.isEmpty(title);
        // An empty title is shown until the page reports its own, so nothing from an earlier
        // screen lingers.
        setToolbarTitle(usePageTitle ? "" : title);

        WebSettings settings = vWebView.getSettings();
        // Script and DOM storage let pages that rely on them work. Overview mode together with the
        // wide viewport scales wide pages to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded here and true is returned, so it opens in this view and joins
                // the history that back steps through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar shows for each page start, including pages reached through links, and
                // hides again in onPageFinished.
                vProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                vProgress.setVisibility(View.GONE);
            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (usePageTitle && !TextUtils.isEmpty(pageTitle)) {
                    setToolbarTitle(pageTitle);
                }
            }
        });

        // Without a url there is nothing to show, so the screen closes.
        if (TextUtils.isEmpty(url)) {
            Log.error("WebActivity: no url given");
            finish();
            return;
        }
        vWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Each goBack uses up one history entry; once none remain, the normal back handling closes
        // the screen.
        if (vWebView != null && vWebView.canGoBack()) {
            vWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (vWebView != null) {
            // Any load still running is stopped before the view is destroyed, and both happen
            // before the activity's own teardown.
            vWebView.stopLoading();
            vWebView.destroy();
        }
        super.onDestroy();
    }
}
