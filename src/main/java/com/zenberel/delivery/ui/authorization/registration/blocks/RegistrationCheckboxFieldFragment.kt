/*
 * Binds a boolean registration field to a checkbox row. onViewCreated shows the hint, marks it
 * when the field is required and sets the initial checked state from field.value. A click anywhere
 * on the row toggles the checkbox, and the checkbox's change listener writes the new state back to
 * field.value.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import app.ui.binding.CheckboxFieldBinding as RegistrationCheckboxFieldFragmentBinding
import com.zenberel.delivery.model.registration.form.structure.BooleanField
import com.zenberel.delivery.ui.authorization.registration.markTextRequired

import ru.mibetec.base.utils.viewBinding

/**
 * Fragment for field with a checked param
 */
class RegistrationCheckboxFieldFragment : RegistrationFieldFragment<BooleanField>() {

    private val binding by viewBinding(RegistrationCheckboxFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.isSaveFromParentEnabled = false

        // Row clicks go through toggle, which fires onCheckedChanged just like a direct tap on the
        // checkbox.
        view.setOnClickListener(this::toggleCheckbox)

        binding.checkboxView.tag = field.registrationParam.paramName
        binding.hintView.setText(field.hint)
        if (field.isRequired) {
            binding.hintView.markTextRequired()
        }
        // The state is set and its drawable animation skipped before the listener is attached, so
        // the initial value is not written back as a change.
        binding.checkboxView.isChecked = field.value
        binding.checkboxView.jumpDrawablesToCurrentState()
        binding.checkboxView.setOnCheckedChangeListener(this::onCheckedChanged)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun toggleCheckbox(view: View) {
        binding.checkboxView.toggle()
    }

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        field.value = isChecked
    }

    companion object
}
