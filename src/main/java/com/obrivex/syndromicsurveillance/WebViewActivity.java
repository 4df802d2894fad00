/*
 * Shows a web page whose address comes from the intent extra URL, with JavaScript enabled and the
 * title set to the statistics page string. Links clicked in the page load in the same WebView. A
 * progress dialog is shown when each page starts and dismissed when it finishes or reports an
 * error. The home button closes the activity, and with no URL extra the view stays empty.
 */
package com.obrivex.syndromicsurveillance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Stack;

public class WebViewActivity extends BaseActivity {

    WebView webView;
    Stack<String> titleStack = new Stack<>();
    CommonTitle commonTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.statistic_page));
        String url = getIntent().getStringExtra("URL");
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(getString(R.string.msg_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissProgress();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebSettings webSet = webView.getSettings();
        webSet.setJavaScriptEnabled(true);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
