/*
 * The captcha screen actions the presenter calls: load, error and dismiss.
 */
package com.zenberel.delivery.ui.captcha

interface CaptchaView {
    fun loadUrl(url: String)

    fun showError(errorTitle: String, errorMessage:String)

    fun dismiss()
}
