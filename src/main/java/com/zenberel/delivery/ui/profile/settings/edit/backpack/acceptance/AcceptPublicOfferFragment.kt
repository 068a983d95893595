/*
 * Shows a public offer page in a WebView and lets the user accept it. The WebViewClient passes
 * page start, finish and main-frame errors to the presenter, which sends them back through the
 * Moxy view state as showLoading, hideLoading and showNetworkError. Pressing accept asks the
 * presenter to save the field. Success ends in coordinator.onAccepted, and tapping OK on the
 * network error alert ends in coordinator.onFailureDismissed. The URL travels in the fragment
 * arguments that create builds.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.ui.binding.AcceptPublicOfferBinding as ProfileSettingsFragmentBackpackAcceptPublicOfferBinding
import com.zenberel.utils.stringArgument
import moxy.ktx.moxyPresenter
import my.delivery.R
import app.ui.FragmentScreen
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class AcceptPublicOfferFragment(
    private val coordinator: Coordinator
) : BaseMoxyFragment<AcceptPublicOfferPresenter>(), AcceptPublicOfferView {

    /**
     * onAccepted runs only after the save succeeds; onFailureDismissed runs only when the user
     * taps OK on the network error alert, which cannot be cancelled.
     */
    interface Coordinator {
        fun onAccepted()
        fun onFailureDismissed()
    }

    companion object {

        /**
         * Both create and publicOfferUrl use this key, so they must stay in step.
         */
        private const val ARG_URL = "args.offer.url"

        fun create(url: String) = FragmentScreen(
            AcceptPublicOfferFragment::class.java,
            Bundle().apply { putString(ARG_URL, url) }
        )
    }

    /**
     * Read from the arguments. The presenter factory reads it to build the presenter, so the
     * arguments must already hold the URL by then.
     */
    internal val publicOfferUrl: String by stringArgument(ARG_URL)
    private val binding by viewBinding(ProfileSettingsFragmentBackpackAcceptPublicOfferBinding::inflate)

    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * Only the accept request uses this, and unlike showLoading it leaves the button and the
     * WebView alone.
     */
    override fun showProgress(visible: Boolean) {
        binding.progress.setVisibleOrInvisible(visible)
    }

    /**
     * The button stays disabled while the page loads, so the offer cannot be accepted before it is
     * shown. INVISIBLE keeps the WebView's place in the layout.
     */
    override fun showLoading() {
        binding.acceptButton.isEnabled = false
        binding.progress.visibility = View.VISIBLE
        binding.browser.visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        binding.acceptButton.isEnabled = true
        binding.progress.visibility = View.INVISIBLE
        binding.browser.visibility = View.VISIBLE
    }

    override fun loadPublicOffer(url: String) {
        binding.browser.loadUrl(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the hosting activity's layout has no view with R.id.title.
        requireActivity().findViewById<TextView>(R.id.title)!!.text = getString(R.string.profile_settings_backpack_title)
        binding.acceptButton.setOnClickListener { presenter.onAcceptButtonPressed() }
        // Events go to the presenter rather than straight to the views, so they pass through the
        // view state and are replayed to a recreated view.
        binding.browser.webViewClient = object : WebViewClient() {

            // Keeps the error state when a failed load still reports a finished page
            private var hasError: Boolean = false

            // WebView still reports a finished page after a failed main-frame load. The flag stops
            // hideLoading from showing the error page and re-enabling the button.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (hasError) return
                presenter.hideLoading()
            }

            // Each new load clears the flag, so a later retry or redirect can finish normally.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                hasError = false
                presenter.showLoading()
            }

            // Failures of subresources such as images or scripts are ignored. Only a main-frame
            // failure raises the alert and blocks hideLoading.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (!request.isForMainFrame) return
                hasError = true
                presenter.showNetworkError()
            }
        }
    }

    override fun showError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(message = message)
    }

    /**
     * The alert cannot be cancelled, so the only way out is OK, which passes control to the
     * coordinator.
     */
    override fun showNetworkError() {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = getString(R.string.generic_network_error),
            positiveOption = AlertOption(getString(R.string.ok), AlertOption.OptionStyle.SecondaryStyle) {
                coordinator.onFailureDismissed()
            },
            isCancellable = false
        )
    }

    override fun onOfferAccepted() {
        coordinator.onAccepted()
    }
}
