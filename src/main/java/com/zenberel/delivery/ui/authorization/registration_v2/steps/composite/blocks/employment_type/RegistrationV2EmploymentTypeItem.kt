/*
 * One employment-type radio option: the enum value, its localized title, whether it is selected,
 * and its tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType

data class RegistrationV2EmploymentTypeItem(
    val employmentType: PreferredEmploymentType,
    val title: String,
    val isChecked: Boolean,
    val tag: String
)
