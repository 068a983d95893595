/*
 * Shows one checkbox for a GstComplianceField taken from the registration form. The factory below
 * finds the field for this fragment with findV2Block and wraps it in a plain block presenter. The
 * fragment reads the field's status into the checkbox once, then writes each later change back to
 * the field. A tap anywhere on the block's root view toggles the checkbox, so the whole row acts
 * as the control.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CheckboxFieldBinding
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceField
import com.zenberel.delivery.ui.authorization.registration.markTextRequired
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2BlockPresenter
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.findV2Block
import moxy.MvpView
import moxy.ktx.moxyPresenter
import presentation.PresenterFactory
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

/**
 * GST compliance checkbox of a composite step: checked is ACCEPTED, unchecked REJECTED.
 */
class RegistrationV2GstComplianceFieldFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2BlockPresenter<GstComplianceField>>(), MvpView {
    /**
     * Moxy creates the presenter through presenterProvider and keeps it with the fragment's
     * delegate, so a recreated view is bound to the same field object.
     */
    override val presenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(CheckboxFieldBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val field = presenter.block
        // Toggling goes through the checkbox itself, so a row tap also reaches the change listener
        // set below.
        view.setOnClickListener { binding.checkboxView.toggle() }
        binding.checkboxView.tag = field.registrationParam.paramName
        binding.hintView.setText(field.optionsRequisite.title)
        if (field.isRequired) {
            binding.hintView.markTextRequired()
        }
        // Any status other than ACCEPTED starts the box unchecked.
        binding.checkboxView.isChecked = field.type == GstComplianceAcknowledgementStatus.ACCEPTED
        // Skips the check animation, so a restored ACCEPTED status appears at once instead of
        // animating in.
        binding.checkboxView.jumpDrawablesToCurrentState()
        // The listener is attached only after the starting state is set, so setting that state
        // does not write a status into the field; a field with no status keeps none until the user
        // toggles.
        binding.checkboxView.setOnCheckedChangeListener { _, isChecked ->
            field.type = if (isChecked) GstComplianceAcknowledgementStatus.ACCEPTED else GstComplianceAcknowledgementStatus.REJECTED
        }
    }
}

/**
 * Builds the presenter around the form block that findV2Block resolves for the given fragment.
 */
class RegistrationV2GstCompliancePresenterFactory : PresenterFactory<RegistrationV2GstComplianceFieldFragment>() {
    fun createPresenter(fragment: RegistrationV2GstComplianceFieldFragment, registrationFormProvider: RegistrationFormProviderContract) =
        RegistrationV2BlockPresenter<GstComplianceField>(registrationFormProvider.findV2Block(fragment))
}
