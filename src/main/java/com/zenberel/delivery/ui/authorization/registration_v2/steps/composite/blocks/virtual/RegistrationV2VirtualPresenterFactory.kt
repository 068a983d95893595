/*
 * Builds a new RegistrationV2VirtualFieldPresenter with no arguments on each createPresenter call,
 * for the virtual-block fragment.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual

import presentation.PresenterFactory

class RegistrationV2VirtualPresenterFactory :
    PresenterFactory<RegistrationV2VirtualFragment>() {

    fun createPresenter() = RegistrationV2VirtualFieldPresenter()
}
