/*
 * Hosts the top-up web payment page and forwards each page event to the presenter. The presenter
 * decides what to load, when to show the loader and which dialog to open. The amount and source
 * travel in the arguments bundle: newInstance writes them and the properties read them lazily on
 * first use. The web view client passes page starts, page finishes, URL overrides and main-frame
 * errors to the presenter. The dialogs send retry and finish back to the presenter.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.PaymentPageFragmentBinding
import java.math.BigDecimal
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents

/**
 * The web payment page of a top-up. The presenter watches the page's URLs: the success and return
 * URLs end the payment, the fail URL shows the error.
 */
class PaymentPageFragment : BaseMoxyFragment<PaymentPagePresenter>(), PaymentPageView {

    companion object {
        private const val ARGUMENT_AMOUNT = "amount"
        private const val ARGUMENT_SOURCE = "source"

        /**
         * A null amount pays the debt.
         */
        fun newInstance(amount: BigDecimal?, source: TopUpEvents.Source) = PaymentPageFragment().apply {
            // Both values are stored as Serializable. A null amount stays null in the bundle, and
            // the amount property reads it back as null.
            arguments = Bundle().apply {
                putSerializable(ARGUMENT_AMOUNT, amount)
                putSerializable(ARGUMENT_SOURCE, source)
            }
        }
    }

    override val presenter: PaymentPagePresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Read once, on first access. This needs the arguments set, as newInstance does, because
     * requireArguments throws otherwise.
     */
    val amount: BigDecimal? by lazy { requireArguments().getSerializable(ARGUMENT_AMOUNT) as BigDecimal? }

    val source: TopUpEvents.Source by lazy { requireArguments().getSerializable(ARGUMENT_SOURCE) as TopUpEvents.Source }

    private val binding by viewBinding(PaymentPageFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityBar.setTitle(R.string.top_up_title)
        // JavaScript is turned on for the loaded page, and SetJavaScriptEnabled on the method
        // silences the lint check for it.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // The presenter's answer goes back to the web view. True stops the web view from
            // loading that URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.shouldOverrideUrl(request.url.toString())

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                presenter.onUrlChanged(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                presenter.onWebViewLoaded(url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only failures of the page itself reach the presenter. A failed image or script
                // inside the page is ignored.
                if (request.isForMainFrame) {
                    presenter.onWebViewError(request.url.toString())
                }
            }
        }
    }

    override fun onDestroyView() {
        // A new view has a new web view, which must load the page again.
        presenter.resetWebView()
        super.onDestroyView()
    }

    override fun showError(message: String) {
        // Retry and Done both hand control back to the presenter. The dialog is not cancellable,
        // so the user must pick one.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = message,
            positiveOption = AlertOption(getString(R.string.retry), AlertOption.OptionStyle.PrimaryButtonStyle) {
                presenter.onRetryClicked()
            },
            negativeOption = AlertOption(getString(R.string.done), AlertOption.OptionStyle.SecondaryButtonStyle) {
                presenter.onFinishClicked()
            },
            isCancellable = false,
        )
    }

    override fun showLoader() {
        binding.activityBar.setRefreshInProgress(true)
    }

    override fun hideLoader() {
        binding.activityBar.setRefreshInProgress(false)
    }

    /**
     * Done is the only way out, because this dialog is not cancellable either.
     */
    override fun showSuccess() {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.SuccessIcon,
            title = getString(R.string.top_up_title),
            positiveOption = AlertOption(getString(R.string.done), AlertOption.OptionStyle.PrimaryButtonStyle) {
                presenter.onFinishClicked()
            },
            isCancellable = false,
        )
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun hideWebView() {
        binding.webView.setVisibleOrGone(false)
    }

    override fun showWebView() {
        binding.webView.setVisibleOrGone(true)
    }
}
