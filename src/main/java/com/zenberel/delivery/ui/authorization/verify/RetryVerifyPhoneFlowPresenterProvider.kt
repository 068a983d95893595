/*
 * Builds a RetryVerifyPhoneFlowPresenter from the inner router, form version, phone number,
 * verification spec and verified-number callback held by a RetryVerifyPhoneFlowFragment, plus a
 * caller-supplied screen factory.
 */
package com.zenberel.delivery.ui.authorization.verify

import presentation.PresenterFactory

class RetryVerifyPhoneFlowPresenterProvider : PresenterFactory<RetryVerifyPhoneFlowFragment>() {

    fun createPresenter(fragment: RetryVerifyPhoneFlowFragment, screenFactoryContract: RetryVerifyPhoneFlowScreenFactory): RetryVerifyPhoneFlowPresenter {
        return RetryVerifyPhoneFlowPresenter(
            fragment.innerCicerone.router,
            fragment.formVersion,
            fragment.phoneNumber,
            fragment.verificationSpec,
            screenFactoryContract,
            fragment.onPhoneNumberVerified,
        )
    }
}
