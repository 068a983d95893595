/*
 * Builds a CaptchaPresenter, passing the given provider and Strings straight to its constructor.
 */
package com.zenberel.delivery.ui.captcha

import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.captcha.CaptchaContract

class CaptchaPresenterFactory : PresenterFactory2<CaptchaDialogFragment>() {
    fun createPresenter(
        captchaProvider: CaptchaContract,
        resourceWrapper: Strings
    ) = CaptchaPresenter(captchaProvider, resourceWrapper)
}
