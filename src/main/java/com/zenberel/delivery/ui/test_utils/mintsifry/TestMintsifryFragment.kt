package com.zenberel.delivery.ui.test_utils.mintsifry

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

/**
 * Developer check (Russia only) that the app trusts the certificates of the Russian Ministry of
 * Digital Development: a web page signed with one is opened, and a refused certificate is reported.
 */
class TestMintsifryFragment : BaseFragment() {

    override val screen: Screen
        get() = OtherScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view as WebView
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // The page stays closed: the test is whether the certificate is trusted.
                handler.cancel()
                showSnackbarForFragment(this@TestMintsifryFragment, "Certificate refused: ${error.primaryError}", SnackbarPlus.Style.ERROR)
            }
        }
        webView.loadUrl(TEST_PAGE_URL)
    }

    companion object {
        /** A page served with a certificate of the Russian Trusted Root CA. */
        const val TEST_PAGE_URL = "https://www.gosuslugi.ru/"

        fun newInstance() = TestMintsifryFragment()
    }
}
