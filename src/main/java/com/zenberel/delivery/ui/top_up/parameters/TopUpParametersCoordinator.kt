/*
 * Receives the top-up amount once the parameters screen accepts it.
 */
package com.zenberel.delivery.ui.top_up.parameters

import java.math.BigDecimal

interface TopUpParametersCoordinator {
    fun onAmountChosen(amount: BigDecimal)
}
