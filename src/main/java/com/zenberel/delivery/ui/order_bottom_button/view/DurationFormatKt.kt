package com.zenberel.delivery.ui.order_bottom_button.view

import org.joda.time.Duration
import ru.mibetec.base.formatter.date.DateFormatter

/**
 * Null is passed on to the shared formatter in SHORT style.
 */
fun format(duration: Duration?): String = duration.formatShort()

private fun Duration?.formatShort(): String = DateFormatter.instance.format(DateFormatter.DurationFormat.SHORT, this)
