/*
 * Shows one web page inside the app with a title bar, a progress bar while loading and an error
 * text if loading fails. Callers build the launch Intent with newIntent or start, passing the URL,
 * title and error text as extras. onCreate picks the URL and wires a WebViewClient that switches
 * between the three views as the page starts, fails or finishes, then starts loading. The
 * appConfig field must be filled before onCreate runs, since it supplies the fallback URL. Back
 * presses walk the page history before leaving the screen.
 */
package com.zenberel.delivery.ui.web_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.BaseActivity;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.appconfig.AppConfigSource;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorText;
    private ActivityBar activityBar;
    /**
     * Package-private so WebViewActivityInjector can set it; onCreate reads it, so it must be set
     * before that.
     */
    AppConfigSource appConfig;

    public static void start(Context context, String url, String title, String errorMessage) {
        context.startActivity(newIntent(context, url, title, errorMessage));
    }

    /**
     * The extra keys URL_PARAM, TITLE and ERROR_TEXT are read back in onCreate; a null url leaves
     * the configured URL in use.
     */
    public static Intent newIntent(Context context, String url, String title, String errorMessage) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL_PARAM", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ERROR_TEXT", errorMessage);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Goes back within the page history first; only when there is none does the activity
        // itself close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        // The configured URL is the fallback. A URL_PARAM extra replaces it whenever it holds a
        // URL.
        String url = appConfig.getServerConfig().getWebViewUrl();
        if (getIntent().getStringExtra("URL_PARAM") != null) {
            url = getIntent().getStringExtra("URL_PARAM");
        }
        // Plain HTTP is always upgraded to HTTPS
        if (url.startsWith("http://")) {
            url = "https://" + url.substring("http://".length());
        }
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        errorText = findViewById(R.id.errorText);
        activityBar = findViewById(R.id.activityBar);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            // Set when the current load hits an error; reset at each page start so a later
            // successful load shows the page again.
            private boolean failed;
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                failed = false;
                Log.logDebugWithTag("WebViewActivity", "Starting to load " + url);
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.logDebugWithTag("WebViewActivity", "Finished to load " + url);
                // onPageFinished still fires after onReceivedError, so without this return the web
                // view would be shown over the error text.
                if (failed) {
                    return;
                }
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
            }
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.logDebugWithTag("WebViewActivity", "Failed to load (" + errorCode + ") " + failingUrl);
                failed = true;
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVisibility(View.GONE);
        // The listener consumes each long press, so no text selection or context menu appears.
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        webView.loadUrl(url);
        activityBar.setTitle(getIntent().getStringExtra("TITLE"));
        // Loading runs asynchronously and its callbacks come later on the main thread, so the
        // title and error text are set before any callback shows them.
        errorText.setText(getIntent().getStringExtra("ERROR_TEXT"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen is tracked again.
        Analytics.trackScreen(OtherScreen.INSTANCE);
    }
}
