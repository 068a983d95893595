package com.zenberel.delivery.ui.profile.gst.form.adapter.caption

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** A caption line above a group of GST form rows. */
data class CaptionItem(val caption: String) : ViewTypedAdapter()
