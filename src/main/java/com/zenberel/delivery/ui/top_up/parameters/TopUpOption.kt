/*
 * A selectable top-up amount paired with the formatted title shown for it.
 */
package com.zenberel.delivery.ui.top_up.parameters

import java.math.BigDecimal

data class TopUpOption(val amount: BigDecimal, val title: CharSequence)
