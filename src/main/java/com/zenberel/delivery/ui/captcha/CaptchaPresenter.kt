/*
 * Drives the captcha flow. On attach it requests a captcha URL, but only if none is loaded yet,
 * and passes the result to the view or shows an error. It treats a load of any other page as
 * success, completing the provider and dismissing the view. Otherwise releaseCaptcha cancels the
 * provider.
 */
package com.zenberel.delivery.ui.captcha

import schedulers.Schedulers
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.captcha.CaptchaContract

class CaptchaPresenter(
    private val captchaProvider: CaptchaContract,
    private val strings: Strings
) : BasePresenter<CaptchaView>() {
    /**
     * Stays null until a URL arrives. Once set, it stops a reattached view from requesting a
     * second captcha.
     */
    private var currentUrl: String? = null
    private var dismissed: Boolean = false

    fun releaseCaptcha() {
        // After onPageLoaded has completed the captcha, cancel is no longer sent.
        if (!dismissed) {
            captchaProvider.cancel()
        }
    }

    fun onPageLoaded(url: String) {
        // Any page other than the loaded captcha page counts as a completed captcha
        if (!url.equals(currentUrl, ignoreCase = true)) {
            dismissed = true
            captchaProvider.complete()
            view?.dismiss()
        }
    }

    override fun onViewAttached(view: CaptchaView) {
        if (currentUrl == null) {
            captchaProvider.requestCaptchaUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(
                    { url ->
                        currentUrl = url
                        view.loadUrl(url)
                    },
                    {
                        view.showError(
                            strings.getString(R.string.error),
                            strings.getString(R.string.captcha_load_error_message)
                        )
                    })
                .disposeAfterDetach()
        }
    }
}
