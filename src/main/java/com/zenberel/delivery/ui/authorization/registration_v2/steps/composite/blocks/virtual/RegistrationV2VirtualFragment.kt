/*
 * Hosts a composite-block presenter that Moxy builds from presenterProvider; beyond the base block
 * fragment and MvpView, the fragment adds no view code of its own.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual

import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.MvpView
import moxy.ktx.moxyPresenter

class RegistrationV2VirtualFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2VirtualFieldPresenter>(),
    MvpView {

    /**
     * moxyPresenter keeps one instance across view recreation.
     */
    override val presenter: RegistrationV2VirtualFieldPresenter by moxyPresenter {
        presenterProvider.get()
    }
}
