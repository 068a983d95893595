/*
 * Shows the explanation text of a composite V2 registration step: the presenter factory finds the
 * block by the fragment's step and block index, and the fragment draws that block with a
 * SimpleTextBlockView built in code.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.ui.authorization.registration.blocks.SimpleTextBlockView
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2BlockPresenter
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.findV2Block
import decor.SimpleTextBlock
import moxy.MvpView
import moxy.ktx.moxyPresenter
import presentation.PresenterFactory

/**
 * Explanation text between the fields of a composite step (a [SimpleTextBlock]).
 */
class RegistrationV2FieldDescriptionFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2BlockPresenter<SimpleTextBlock>>(), MvpView {
    /**
     * Moxy asks presenterProvider for a presenter only when it keeps none for this fragment, so
     * the block lookup runs at that moment and not on each view creation.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * Reading presenter here can create it, so the fragment's stepIndex and blockIndex must
     * already be set when the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SimpleTextBlockView(requireContext()).apply { item = presenter.block }
}

class RegistrationV2FieldDescriptionPresenterFactory : PresenterFactory<RegistrationV2FieldDescriptionFragment>() {
    /**
     * findV2Block throws if the V2 form is not saved, the step is missing or blockIndex is out of
     * range, and its cast is unchecked, so a block of another type fails only later, when it is
     * read as a SimpleTextBlock.
     */
    fun createPresenter(fragment: RegistrationV2FieldDescriptionFragment, registrationFormProvider: RegistrationFormProviderContract) =
        RegistrationV2BlockPresenter<SimpleTextBlock>(registrationFormProvider.findV2Block(fragment))
}
