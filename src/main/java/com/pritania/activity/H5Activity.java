/*
 * Sets up a JavaScript-enabled WebView in initLayout and keeps it in a field, so back presses step
 * through the page history first. It destroys the WebView with the screen. A null URL extra leaves
 * the view blank.
 */
package com.pritania.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Web page: loads the URL under {@link #KEY_URL} in a WebView; the toolbar shows the page title.
 */
public class H5Activity extends BaseActivity {

    public static final String KEY_URL = "url";

    /**
     * Null until initLayout runs, which is why onBackPressed and onDestroy check for it.
     */
    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Each title the page reports replaces the toolbar title, so the title follows navigation
        // inside the WebView.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbar.setTitle(title);
            }
        });
        String url = getIntent().getStringExtra(KEY_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only on the first page does it close the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView's resources; the view must not be used after this.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
