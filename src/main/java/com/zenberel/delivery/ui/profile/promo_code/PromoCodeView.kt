/*
 * Declares what a promo-code screen must do: show title, details, code, errors, messages and
 * progress, react to submit and back, and close.
 */
package com.zenberel.delivery.ui.profile.promo_code

interface PromoCodeView  {

  fun showTitle(title: String)

  fun showDetails(body: String, imageUrl: String, startTime: String?)

  fun showCode(promoCode: String)

  fun showCodeError(error: String)

  fun onSubmitClick()

  fun onBackClick()

  fun closeScreen()

  fun showMessage(message: String)

  fun showProgress()

  fun hideProgress()
}
