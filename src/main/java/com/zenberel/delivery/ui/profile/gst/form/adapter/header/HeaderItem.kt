package com.zenberel.delivery.ui.profile.gst.form.adapter.header

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** The header text at the top of the GST form. */
data class HeaderItem(val caption: String) : ViewTypedAdapter()
