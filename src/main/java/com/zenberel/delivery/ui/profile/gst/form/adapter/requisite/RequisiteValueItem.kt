package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** A text requisite of the GST form with its hint, current value and whether the courier has it. */
data class RequisiteValueItem(
    val requisite: TextRequisite,
    val hint: String,
    val value: String?,
    val isAvailable: Boolean
) : ViewTypedAdapter()
