/*
 * Binds a GST compliance checkbox to `field.type`. The label comes from the field's
 * `optionsRequisite` title and is marked when the field is required. Checking the box writes
 * ACCEPTED and unchecking it writes REJECTED, so after the first toggle the status is only ever
 * one of these two.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CheckboxFieldBinding as RegistrationCheckboxFieldFragmentBinding
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceField
import com.zenberel.delivery.ui.authorization.registration.markTextRequired
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class RegistrationGstComplianceFragment :
    RegistrationFieldFragment<GstComplianceField>() {
  private val binding by viewBinding(RegistrationCheckboxFieldFragmentBinding::inflate)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Keeps the parent's saved state from overriding the checkbox, so it always reflects
    // `field.type`.
    view.isSaveFromParentEnabled = false
    // Tapping anywhere on the row toggles the box, and the toggle fires the change listener just
    // as a direct tap would.
    view.setOnClickListener { binding.checkboxView.toggle() }
    binding.checkboxView.tag = field.registrationParam.paramName
    binding.hintView.setText(field.optionsRequisite.title)
    if (field.isRequired) {
      binding.hintView.markTextRequired()
    }
    // The state is applied before the listener is attached, so binding never writes
    // `field.type`. Any status other than ACCEPTED shows unchecked and stays unchanged until the
    // user toggles.
    binding.checkboxView.isChecked =
      field.type == GstComplianceAcknowledgementStatus.ACCEPTED
    // Skips the check animation so a restored ACCEPTED state appears at once.
    binding.checkboxView.jumpDrawablesToCurrentState()
    binding.checkboxView.setOnCheckedChangeListener { _, isChecked ->
      field.type = if (isChecked) {
        GstComplianceAcknowledgementStatus.ACCEPTED
      } else {
        GstComplianceAcknowledgementStatus.REJECTED
      }
    }
  }

  companion object
}
