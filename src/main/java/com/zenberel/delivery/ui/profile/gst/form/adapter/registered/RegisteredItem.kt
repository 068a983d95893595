package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Item representing a GST registration switch question.
 *
 * @param year year of the item
 * @param period value to show on switch
 * @param registered true if user registered for GST, false if not, null if unknown
 */
data class RegisteredItem(
    val year: Int,
    val period: CharSequence,
    val registered: Boolean?
) : ViewTypedAdapter()
