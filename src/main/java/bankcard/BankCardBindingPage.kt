package bankcard

import bankcardapi.BankCardBindingPageResponse

/**
 * The bank's card binding page: the page to open, and the addresses it goes to when the binding
 * succeeds or fails (the screen closes on either).
 */
class BankCardBindingPage(
    val bindingUrl: String,
    val successUrl: String,
    val failUrl: String,
) {
    /** A missing address is read as empty. */
    constructor(response: BankCardBindingPageResponse) : this(
        response.bindingUrl.orEmpty(),
        response.successUrl.orEmpty(),
        response.failUrl.orEmpty(),
    )
}
