/*
 * Shows one help instruction in a WebView: the name and URL arrive as arguments, the presenter
 * sets the title and loads the page with its headers, and the WebView callbacks report the end of
 * loading or an error. Back presses step through the page history before leaving the screen.
 */
package com.zenberel.delivery.ui.help.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.isVisible
import app.ui.binding.HelpInstructionBinding
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.FragmentViewBindings

/** One help instruction, a web page opened from the help menu. */
class HelpInstructionFragment : BaseMvpFragment<HelpInstructionView, HelpInstructionPresenter>(), HelpInstructionView {
    private val binding: HelpInstructionBinding by FragmentViewBindings.viewBinding(this, HelpInstructionBinding::inflate)

    /**
     * A missing argument reads as an empty string rather than throwing, but the arguments bundle
     * itself must exist.
     */
    val name: String
        get() = requireArguments().getString(ARG_NAME).orEmpty()

    val url: String
        get() = requireArguments().getString(ARG_URL).orEmpty()

    companion object {
        private const val ARG_NAME = "args.name"
        private const val ARG_URL = "args.url"

        fun newInstance(name: String, url: String) = HelpInstructionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NAME, name)
                putString(ARG_URL, url)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress stays visible until onPageFinished or showError hides it.
        binding.fullscreenVideoProgress.isVisible = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // isAdded guards against a callback that arrives after the fragment has left its
                // activity.
                if (isAdded) binding.fullscreenVideoProgress.isVisible = false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures reach the presenter; a failed image or script inside
                // the page leaves the screen as it is.
                if (request?.isForMainFrame == true) presenter.onPageError()
            }
        }
    }

    override fun setTitle(title: String) {
        binding.activityBar.setTitle(title)
    }

    override fun loadPage(url: String, headers: Map<String, String>) {
        binding.webView.loadUrl(url, headers)
    }

    override fun showError(message: String) {
        binding.fullscreenVideoProgress.isVisible = false
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns true when the WebView consumed the press by going back one page; false lets the host
     * handle it.
     */
    override fun onBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }
}
