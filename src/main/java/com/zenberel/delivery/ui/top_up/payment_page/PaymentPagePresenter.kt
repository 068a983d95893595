/*
 * Runs a web-based balance top-up: on first attach it requests a payment page for the amount and
 * has the view load its form URL. The view reports URL changes, load completions and load errors
 * back, and each report sets webViewState, whose setter switches between the loader and the web
 * view. Reaching the success or callback URL logs success and refreshes the courier; reaching the
 * fail URL shows an error. Analytics use the balance captured at construction, and finishing,
 * retrying and external links are handed to the coordinator.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import com.zenberel.delivery.model.top_up.TopUpBalanceService
import com.zenberel.delivery.model.top_up.local.TopUpError
import com.zenberel.delivery.model.top_up.local.TopUpException
import my.delivery.R
import app.payment.TopUpBalancePaymentPage
import schedulers.Schedulers
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.events.TopUpFailureEvent
import ru.mibetec.model.analytics.events.TopUpPaymentPageOpened
import ru.mibetec.model.analytics.events.TopUpSuccess
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import java.math.BigDecimal

class PaymentPagePresenter(
    private val appConfigProvider: AppConfigSource,
    private val topUpBalanceProvider: TopUpBalanceService,
    private val courierProvider: CourierProvider,
    private val paymentAmount: BigDecimal?,
    private val source: TopUpEvents.Source,
    private val coordinator: PaymentPageCoordinator,
    private val strings: Strings
) : BaseMoxyPresenter<PaymentPageView>() {

    private var paymentPage: TopUpBalancePaymentPage? = null
    /**
     * Read once when the presenter is built, so later balance changes do not alter logged values;
     * a missing courier counts as zero.
     */
    private val initialBalance: BigDecimal = courierProvider.courier?.balance ?: BigDecimal.ZERO
    /**
     * Every assignment, even of the same value, runs the setter and pushes loader and web view
     * visibility to the view at once.
     */
    private var webViewState = WebViewState.UNINITIALIZED
        set(value) {
            field = value
            updateViewState()
        }

    private fun loadPaymentPage() {
        topUpBalanceProvider.generatePaymentPage(paymentAmount)
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe {
                viewState.showLoader()
                viewState.hideWebView()
            }
            .subscribe({ paymentPage ->
                this.paymentPage = paymentPage
                showPaymentPage(paymentPage)
            }) {
                // Any failure that is not a TopUpException is shown as the unknown-error message.
                val error = (it as? TopUpException)?.error ?: TopUpError.UNKNOWN_ERROR
                // The when has no else branch, so a new TopUpError value needs its own branch
                // here.
                val text = when (error) {
                    TopUpError.NO_DEBT_TO_PAY -> strings.getString(R.string.top_up_error_no_debt)
                    TopUpError.UNKNOWN_ERROR -> strings.getString(R.string.top_up_error_unkown)
                }
                viewState.showError(text)
            }
            .disposeBeforeDetach()
    }

    private fun showPaymentPage(page: TopUpBalancePaymentPage) {
        viewState.loadUrl(page.paymentFormUrl)
    }

    private fun showTopUpError() {
        // With no explicit amount the paid amount is the negated balance, e.g. a balance of -150
        // logs 150.
        val amount = paymentAmount ?: initialBalance.negate()
        Analytics.logEvent(TopUpFailureEvent(source, amount))
        viewState.showError(strings.getString(R.string.top_up_error_unkown))
    }

    private fun onPaymentSucceeded() {
        val amount = paymentAmount ?: initialBalance.negate()
        Analytics.logEvent(TopUpSuccess(source, initialBalance, amount))
        // The refresh runs in the background; onErrorComplete drops its errors so a failed refresh
        // does not hold back the success screen.
        courierProvider.update().onErrorComplete().subscribe().disposeQuietly()
        viewState.showSuccess()
    }

    private fun updateViewState() {
        when (webViewState) {
            WebViewState.UNINITIALIZED,
            WebViewState.LOADING -> {
                viewState.showLoader()
                viewState.hideWebView()
            }
            // ERROR, like LOADED, reveals the web view and hides the loader, so whatever the page
            // rendered stays visible.
            WebViewState.LOADED,
            WebViewState.ERROR -> {
                viewState.showWebView()
                viewState.hideLoader()
            }
        }
    }

    override fun onAttachView(view: PaymentPageView) {
        super.onAttachView(view)

        val payment = paymentPage
        // No page yet means the first request never succeeded or has not been made, so it is
        // issued again.
        if (payment == null) {
            loadPaymentPage()
        } else {
            // The form is reloaded only if the web view never loaded it or failed; LOADING and
            // LOADED are left as they are.
            if (webViewState == WebViewState.UNINITIALIZED || webViewState == WebViewState.ERROR) {
                showPaymentPage(payment)
            }
        }
        // Reapplies visibility for the newly attached view, since the setter only fires on
        // assignment.
        updateViewState()
    }

    fun onWebViewError(url: String) {
        webViewState = WebViewState.ERROR
    }

    fun onWebViewLoaded(url: String) {
        webViewState = WebViewState.LOADED
    }

    fun onUrlChanged(url: String) {
        // Each navigation shows the loader first; it stays until onWebViewLoaded or onWebViewError
        // changes the state.
        webViewState = WebViewState.LOADING
        when (url) {
            // Requires the payment page to have arrived, otherwise the !! throws; matching is
            // exact string equality, and other URLs only change the state.
            paymentPage!!.callbackUrl, paymentPage!!.successUrl -> {
                onPaymentSucceeded()
            }
            paymentPage!!.failUrl -> {
                showTopUpError()
            }
        }
    }

    fun onFinishClicked() {
        coordinator.finishPayment()
    }

    fun onRetryClicked() {
        coordinator.retryPayment()
    }

    fun reloadPage() {
        // Same precondition as onUrlChanged: the payment page must already be loaded.
        viewState.loadUrl(paymentPage!!.paymentFormUrl)
    }

    fun resetWebView() {
        // After this, the next onAttachView reloads the form URL because the state is
        // UNINITIALIZED again.
        webViewState = WebViewState.UNINITIALIZED
    }

    // URLs matching a configured entry are handed to the coordinator instead of the web view
    fun shouldOverrideUrl(url: String): Boolean {
        val hosts = appConfigProvider.clientConfig.topUpExternalUrls
        // Substring match, so an entry appearing anywhere in the URL, including its query, counts;
        // an empty list never overrides.
        val shouldOverride = hosts.any { url.contains(it) }
        if (shouldOverride) {
            coordinator.openUrlExternally(url)
        }
        return shouldOverride
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val amount = paymentAmount ?: initialBalance.negate()
        // Moxy calls onFirstViewAttach once per presenter, so the opening is logged once even
        // across reattaches.
        Analytics.logEvent(TopUpPaymentPageOpened(source, initialBalance, amount))
    }

    private enum class WebViewState {
        UNINITIALIZED,
        LOADING,
        LOADED,
        ERROR
    }
}
