package com.zenberel.delivery.ui.order_bottom_button.view

import org.joda.time.Duration
import ru.mibetec.base.formatter.date.DateFormatter

/**
 * Formats in SHORT style; null formats as zero.
 */
fun format(duration: Duration?): String = duration.formatShort()

private fun Duration?.formatShort(): String = DateFormatter.instance.format(DateFormatter.DurationFormat.SHORT, this ?: Duration.ZERO)
