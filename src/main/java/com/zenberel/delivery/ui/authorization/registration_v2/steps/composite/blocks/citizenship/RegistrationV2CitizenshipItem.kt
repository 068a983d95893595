/*
 * One citizenship option as shown: its value, display title, whether it is selected, and its tag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship

import com.zenberel.delivery.model.registration.form.items.fields.Citizenship

data class RegistrationV2CitizenshipItem(
    val citizenship: Citizenship,
    val title: String,
    val isChecked: Boolean,
    val tag: String
)
