/*
 * Row data for the tax return list; isUploaded picks the row's icon.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class TaxReturnFileItem(
    val year: Int,
    val title: String,
    val isUploaded: Boolean
) : ViewTypedAdapter()
