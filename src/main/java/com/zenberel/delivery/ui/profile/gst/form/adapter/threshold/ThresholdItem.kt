/*
 * Data for one threshold row in a view-typed adapter: year, period, optional amount, hint and a
 * nullable exceeded flag.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class ThresholdItem(
    val year: Int,
    val period: CharSequence,
    val amount: String?,
    val hint: CharSequence,
    val exceeded: Boolean?
) : ViewTypedAdapter()
