/*
 * Makes a blank view that separates blocks of a composite step. Its minimum height is the
 * SpacingDecor's spacing converted from dp to pixels. The factory resolves that decor for this
 * fragment with findV2Block.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2BlockPresenter
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.findV2Block
import decor.SpacingDecor
import moxy.MvpView
import moxy.ktx.moxyPresenter
import presentation.PresenterFactory
import ru.mibetec.base.utils.dpToPx

/**
 * Empty vertical space of [SpacingDecor.spacing] dp between the blocks of a composite step.
 */
class RegistrationV2SpaceFragment : RegistrationV2CompositeBlockFragment<RegistrationV2BlockPresenter<SpacingDecor>>(), MvpView {
    /**
     * Moxy builds and keeps the presenter; here it only carries the spacing decor.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * The view has no content, so its height comes from minimumHeight: for example, spacing 16 on
     * a screen with density 2.0 gives 32 px.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(requireContext()).apply { minimumHeight = dpToPx(presenter.block.spacing) }
}

/**
 * Resolves this fragment's SpacingDecor and wraps it in a presenter.
 */
class RegistrationV2SpacePresenterFactory : PresenterFactory<RegistrationV2SpaceFragment>() {
    fun createPresenter(fragment: RegistrationV2SpaceFragment, registrationFormProvider: RegistrationFormProviderContract) =
        RegistrationV2BlockPresenter<SpacingDecor>(registrationFormProvider.findV2Block(fragment))
}
