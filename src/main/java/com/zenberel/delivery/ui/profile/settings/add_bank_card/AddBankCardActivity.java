/*
 * Hosts a payment web page in a SharedWebView so a courier can add a bank card, and reacts when
 * navigation reaches the success or fail URL passed in through createIntent. The WebViewClient
 * built by createWebViewClient flags those URLs in shouldOverrideUrlLoading and acts on the flag
 * once the next page finishes loading, showing one result dialog whose button refreshes the
 * courier and finishes the activity. Across recreation the web view is kept alive by id:
 * onSaveInstanceState stores the id and takes one extra hold, onCreate reuses the view while it
 * still exists, and onDestroy releases the holds.
 */
package com.zenberel.delivery.ui.profile.settings.add_bank_card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.ui.BaseActivity;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.courier.CourierProvider;

import webview.SharedWebView;

public class AddBankCardActivity extends BaseActivity {

    /**
     * Set by AddBankCardActivityMembersInjector; it must be set before any dialog or page result
     * calls refreshCourier.
     */
    CourierProvider courierProvider5;

    private static final String ADD_BANK_CARD_URL_EXTRA = "ADD_BANK_CARD_URL_EXTRA";
    private static final String SUCCESS_URL_EXTRA = "SUCCESS_URL_EXTRA";
    private static final String FAIL_URL_EXTRA = "FAIL_URL_EXTRA";
    private static final String WEB_VIEW_ID = "WEB_VIEW_ID";

    /**
     * Read from the intent in onCreate; any loaded URL that contains it counts as reaching
     * success.
     */
    private String successUrl = "";

    // used to compare.
    private String failUrl = "";

    private final String logTag = "AddBankCardActivity";

    private SharedWebView sharedWebView;

    /**
     * Id of the shared view, saved in onSaveInstanceState and read back in onCreate to find the
     * same view after recreation.
     */
    private int webViewId;

    private DProgressDialog progressDialog;

    /**
     * Set in shouldOverrideUrlLoading and read in onPageFinished, so a result is acted on only
     * after the page that follows the redirect has loaded.
     */
    private boolean successUrlReached = false;

    private boolean failUrlReached = false;

    /**
     * Guards against a second result dialog: once either result is handled, later page loads show
     * nothing more.
     */
    private boolean urlResultHandled = false;

    /**
     * True once this activity has taken the extra hold in onSaveInstanceState; it limits repeated
     * saves to one hold and tells onDestroy whether a second release is owed.
     */
    private boolean retainedForRestore = false;

    /**
     * Method creates webViewClient
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.logDebugWithTag(logTag, "webView event, page load finish: " + url);

                // The dialog is left alone while the activity is finishing, because its window may
                // already be going away.
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                // Success is checked before failure, so if both flags are set, the success dialog
                // is the one shown. Example: a redirect to the success URL sets successUrlReached,
                // the page finishes, the courier refreshes and the success dialog appears; later
                // page finishes skip this block.
                if (successUrlReached) {
                    if (!urlResultHandled) {
                        urlResultHandled = true;
                        refreshCourier();
                        showSuccessDialog();
                    }
                }

                if (failUrlReached) {
                    if (!urlResultHandled) {
                        urlResultHandled = true;
                        showErrorDialog();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.logDebugWithTag(logTag, "webView event, page load started: " + url);

                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.logDebugWithTag(logTag, "Override url loading: " + url);
                if (url != null) {
                    if (isSuccessUrl(url)) {
                        successUrlReached = true;
                        Log.logDebugWithTag(logTag, "url: " + url + " is success url");
                    }
                }
                if (url != null) {
                    if (isFailUrl(url)) {
                        failUrlReached = true;
                        Log.logDebugWithTag(logTag, "url: " + url + " is fail url");
                    }
                }
                Log.logDebugWithTag(logTag, "url: " + url + " is not success or fail url");
                // The client loads every URL into the same view itself and returns true, so
                // navigation never leaves the WebView for another app.
                view.loadUrl(url);
                Log.logDebugWithTag(logTag, "finally, load url : " + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                Log.logDebugWithTag(logTag, "webView event, on received error: ");
                Log.logDebugWithTag(logTag, "method: " + request.getMethod());
                if (request.getRequestHeaders() != null) {
                    Log.logDebugWithTag(logTag, "headers: ");
                    for (String key : request.getRequestHeaders().keySet()) {
                        Log.logDebugWithTag(logTag, key + " " + request.getRequestHeaders().get(key));
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only a failed SSL handshake gets a user-facing dialog; every other error code is
                // just logged.
                if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
                    DAlertDialog.showSimpleDialog(AddBankCardActivity.this,
                            getString(R.string.add_bank_card_unknown_error_title),
                            getString(R.string.add_bank_card_unknown_error_message)
                    );
                }

                Log.logDebugWithTag(logTag, "webView event, receive error, error code: "
                        + errorCode
                        + " description: "
                        + description
                        + " failing url: "
                        + failingUrl
                );
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        };
    }

    /**
     * method create intent for activity
     */
    public static Intent createIntent(Context context, String addBankCardUrl, String successUrl, String failUrl) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra(ADD_BANK_CARD_URL_EXTRA, addBankCardUrl);
        intent.putExtra(SUCCESS_URL_EXTRA, successUrl);
        intent.putExtra(FAIL_URL_EXTRA, failUrl);

        return intent;
    }

    /**
     * This is a substring match, so a fail URL followed by query parameters still counts.
     */
    private boolean isFailUrl(String url) {
        return url.contains(failUrl);
    }

    private boolean isSuccessUrl(String url) {
        return url.contains(successUrl);
    }

    /**
     * The exit and error paths finish without setResult, so the caller gets the default cancelled
     * result; only onSuccessDismissed reports RESULT_OK.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        refreshCourier();
        finish();
    }

    private void onErrorDismissed(DialogInterface dialog, int which) {
        refreshCourier();
        finish();
    }

    /**
     * The courier is refreshed here again, on top of the refresh done when the success page
     * finished.
     */
    private void onSuccessDismissed(DialogInterface dialog, int which) {
        refreshCourier();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Method shows dialog to exit screen
     */
    private void showExitDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setMessage(getResources().getString(R.string.profile_add_card_end))
                .setPositiveButton(R.string.yes, this::onExitConfirmed)
                .setNegativeButton(R.string.no, null)
                .build()
                .show(this);
    }

    private void showErrorDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.warning)
                .setMessage(R.string.profile_add_card_error)
                .setPositiveButton(R.string.ok, this::onErrorDismissed)
                .build()
                .show(this);
    }

    private void showSuccessDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        // The dialog is not cancelable, so it can only close through OK, which is the one path
        // that sets RESULT_OK.
        builder.setTitle(R.string.warning)
                .setMessage(R.string.profile_add_card_success)
                .setPositiveButton(R.string.ok, this::onSuccessDismissed)
                .setCancelable(false)
                .build()
                .show(this);
    }

    private void refreshCourier() {
        // onErrorComplete turns a failed refresh into completion and subscribe ignores the
        // outcome, so a failure neither throws nor delays finish.
        courierProvider5.refreshCourier().onErrorComplete().subscribe();
    }

    @Override
    public void onBackPressed() {
        Log.logDebugWithTag(logTag, "user press back button");
        WebView webView = sharedWebView.getWebView(AddBankCardActivity.this);
        // Back first walks the web page history; the exit dialog appears only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        showExitDialog();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        LinearLayout root = findViewById(R.id.root);

        progressDialog = DProgressDialog.create(this, R.string.loading, R.string.please_wait);


        String url = getIntent().getExtras().getString(ADD_BANK_CARD_URL_EXTRA);
        successUrl = getIntent().getExtras().getString(SUCCESS_URL_EXTRA);
        failUrl = getIntent().getExtras().getString(FAIL_URL_EXTRA);

        Log.logDebugWithTag(logTag, "url to open: " + url);
        Log.logDebugWithTag(logTag, "success url: " + successUrl);
        Log.logDebugWithTag(logTag, "fail url: " + failUrl);

        WebView view = null;


        // Restore path: a saved id whose view is still alive lets the page survive recreation
        // without reloading, and the URL is not loaded again.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(WEB_VIEW_ID)) {
            webViewId = savedInstanceState.getInt(WEB_VIEW_ID);
            if (SharedWebView.get(webViewId) != null) {
                Log.logDebugWithTag(logTag, "SharedWebView is not null");
                sharedWebView = SharedWebView.get(webViewId);

                view = sharedWebView.getWebView(AddBankCardActivity.this);
                // The old client captured the destroyed activity instance, so the reused view
                // needs a client bound to this one.
                view.setWebViewClient(createWebViewClient());
            }
        }

        // Reached on first launch, or when the saved id no longer maps to a live view.
        if (sharedWebView == null) {
            Log.logDebugWithTag(logTag, "SharedWebView is null, instantiating new instance");
            sharedWebView = SharedWebView.create(this);

            view = sharedWebView.getWebView(AddBankCardActivity.this);

            view.getSettings().setJavaScriptEnabled(true);
            Log.logDebugWithTag(logTag, "Web view start load url: " + url);
            view.loadUrl(url);
            // A reused view gets a new client in the restore path above.
            view.setWebViewClient(createWebViewClient());
            view.setWebChromeClient(new WebChromeClient());
            // The hold taken by create is paired with the release in onDestroy.
        }
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Stored after either path so that onSaveInstanceState saves the id of the view actually
        // shown.
        webViewId = sharedWebView.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.logDebugWithTag(logTag, "leave Activity");
        Log.logDebug("shared onDestroy onRelease -1");
        if (sharedWebView != null) {
            // Balances the hold taken by create or handed on by onSaveInstanceState; a finishing
            // activity also releases the hold it saved for a recreation that will not come.
            sharedWebView.release();
            // Example: launch takes one hold and a save takes a second; a rotation releases one
            // here and the recreated activity releases the saved one when it is destroyed, but a
            // finishing activity that saved releases both at once.
            if (retainedForRestore && isFinishing()) {
                sharedWebView.release();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(OtherScreen.INSTANCE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(WEB_VIEW_ID, webViewId);
        if (sharedWebView != null && !retainedForRestore) {
            retainedForRestore = true;
            Log.logDebug("shared onCreate onRetain +1");
            sharedWebView.retain();
        }
    }
}
