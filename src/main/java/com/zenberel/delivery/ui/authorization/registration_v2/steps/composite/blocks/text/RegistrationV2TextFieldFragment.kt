/*
 * Hosts a TextRegistrationField from the registration form in a RegistrationTextFieldView. The
 * factory resolves the field for this fragment through findV2Block, and the plain block presenter
 * only carries it. The fragment leaves showing and editing the field to the view, handing it the
 * field as its item.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTextFieldView
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2BlockPresenter
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.findV2Block
import moxy.MvpView
import moxy.ktx.moxyPresenter
import presentation.PresenterFactory

/**
 * Text input of a composite step. The view writes every edit into the form's field.
 */
class RegistrationV2TextFieldFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2BlockPresenter<TextRegistrationField>>(), MvpView {
    /**
     * The presenter is kept by Moxy, so a recreated view gets the same field object.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * A fresh view is built on each creation and given the field the presenter holds, so what the
     * form keeps lives in the field rather than in the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RegistrationTextFieldView(requireContext()).apply { item = presenter.block }
}

/**
 * Resolves this fragment's TextRegistrationField through findV2Block and wraps it in a presenter.
 */
class RegistrationV2TextFieldPresenterFactory : PresenterFactory<RegistrationV2TextFieldFragment>() {
    fun createPresenter(fragment: RegistrationV2TextFieldFragment, registrationFormProvider: RegistrationFormProviderContract) =
        RegistrationV2BlockPresenter<TextRegistrationField>(registrationFormProvider.findV2Block(fragment))
}
