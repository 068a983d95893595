/*
 * Shows citizenship as a radio group with domestic and foreign options. onViewCreated checks the
 * button that matches field.citizenship, then listens for selection changes and stores the chosen
 * value back into the field.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import app.ui.binding.RegistrationCitizenshipFieldBinding as RegistrationCitizenshipFieldFragmentBinding
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField

import my.delivery.R

import ru.mibetec.base.utils.viewBinding

/**
 * UI component for selecting citizenship parameter
 */
class RegistrationCitizenshipFieldFragment : RegistrationFieldFragment<CitizenshipField>() {

    private val binding by viewBinding(RegistrationCitizenshipFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.isSaveFromParentEnabled = false

        // The tag goes on the root view here rather than on a child view.
        view.tag = RegistrationParam.CITIZENSHIP.paramName

        // A value matching neither case leaves both buttons unchecked.
        when (field.citizenship) {
            Citizenship.DOMESTIC -> binding.domestic.isChecked = true
            Citizenship.FOREIGN -> binding.foreign.isChecked = true
            else -> Unit // Nothing to do
        }

        // Attached after the initial check, so restoring the stored value does not fire
        // onCitizenshipSelected.
        binding.group.setOnCheckedChangeListener(this::onCitizenshipSelected)
    }

    private fun onCitizenshipSelected(group: RadioGroup, checkedId: Int) {
        // Every checked id other than R.id.domestic is stored as FOREIGN.
        field.citizenship = if (checkedId == R.id.domestic) {
            Citizenship.DOMESTIC
        } else {
            Citizenship.FOREIGN
        }
    }

    companion object
}
