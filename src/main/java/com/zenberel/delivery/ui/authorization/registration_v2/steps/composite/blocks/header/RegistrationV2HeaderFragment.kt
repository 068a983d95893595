/*
 * Draws a HeaderDecor from the registration form. The factory resolves the decor for this fragment
 * through findV2Block and wraps it in a plain block presenter, which only carries it. onCreateView
 * builds a HeaderBlockView and hands it that decor as its item.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.ui.authorization.registration.blocks.HeaderBlockView
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2BlockPresenter
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.findV2Block
import moxy.MvpView
import moxy.ktx.moxyPresenter
import presentation.PresenterFactory

/**
 * Header block of a composite step (a [HeaderDecor]).
 */
class RegistrationV2HeaderFragment : RegistrationV2CompositeBlockFragment<RegistrationV2BlockPresenter<HeaderDecor>>(), MvpView {
    /**
     * Moxy builds the presenter through presenterProvider and keeps it across recreation of the
     * fragment's view.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * A new HeaderBlockView is built on each view creation, from the decor the presenter still
     * holds; the presenter is usable by this point because onCreate has already run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HeaderBlockView(requireContext()).apply { item = presenter.block }
}

/**
 * Resolves the HeaderDecor that belongs to this fragment and wraps it in a presenter.
 */
class RegistrationV2HeaderPresenterFactory : PresenterFactory<RegistrationV2HeaderFragment>() {
    fun createPresenter(fragment: RegistrationV2HeaderFragment, registrationFormProvider: RegistrationFormProviderContract) =
        RegistrationV2BlockPresenter<HeaderDecor>(registrationFormProvider.findV2Block(fragment))
}
