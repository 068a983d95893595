/*
 * Shows a captcha page inside a full-screen dialog and reports each finished page load to
 * CaptchaPresenter. The WebView is built in onViewCreated, placed in the binding root and
 * destroyed in onDestroyView. The presenter is attached in onStart and detached in onStop.
 * onViewCreated runs before onStart, so a WebView already exists when the presenter starts calling
 * loadUrl. When the dialog is removed for good, onDestroy asks the presenter to release the
 * captcha, which cancels it unless it already completed.
 */
package com.zenberel.delivery.ui.captcha

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.CaptchaBinding as CaptchaFragmentBinding
import appcontext.AppContextHolder
import ru.mibetec.base.ui.base.BaseDialogFragment
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.logging.logException
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.AnalyticsScreens

class CaptchaDialogFragment : BaseDialogFragment(), CaptchaView {
    /**
     * Injected from outside. Being lateinit, it throws if onStart or onDestroy reads it before
     * injection.
     */
    @Inject
    lateinit var presenter: CaptchaPresenter

    companion object {
        @JvmStatic
        fun newInstance() = CaptchaDialogFragment()
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView. loadUrl dereferences it with !!, so it
     * must only be called while the view exists.
     */
    private var webView: WebView? = null

    private val binding by viewBinding(CaptchaFragmentBinding::inflate)

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(AnalyticsScreens.CAPTCHA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // isRemoving is false when the fragment is destroyed only to be recreated, as on a
        // configuration change, so the captcha is released only when the dialog is really leaving.
        if (isRemoving) {
            presenter.releaseCaptcha()
        }
    }

    override fun onDestroyView() {
        // The WebView is detached from its parent before destroy(), and the field is then nulled,
        // so the next onViewCreated builds a fresh instance.
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        super.onDestroyView()
        webView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityBar.setTitle(R.string.captcha_title)

        // If building the WebView with the fragment's context throws Resources.NotFoundException,
        // the error is logged and the application-wide context is used instead.
        val webView = try {
            WebView(requireContext())
        } catch (e: Resources.NotFoundException) {
            logException(e)
            WebView(AppContextHolder.getContext())
        }
        // Every finished page is reported with its URL, and the presenter decides whether that
        // page means the captcha was passed.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                presenter.onPageLoaded(url)
            }
        }
        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT, so the WebView fills the root
        // in width and height.
        binding.root.addView(webView, -1, -1)
        this.webView = webView
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart(), so the dialog window already exists. It is stretched to
        // match its parent and given a transparent background.
        applyFullScreenWindow()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    private fun applyFullScreenWindow() {
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun loadUrl(url: String) {
        webView!!.loadUrl(url)
    }

    /**
     * Builds the alert from the given title and message. requireContext() means it must be called
     * while the fragment is attached.
     */
    override fun showError(errorTitle: String, errorMessage: String) {
        val message = AlertMessageBuilder()
            .apply {
                setTitle(errorTitle)
                setMessage(errorMessage)
            }
            .create()

        DAlertDialog(requireContext(), message).show()
    }
}
