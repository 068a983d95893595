/*
 * Gives the taxi home flow a new taxi home fragment factory on each call.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragmentFactory
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowScreenFactory

class TaxiHomeScreenFactory : TaxiHomeFlowScreenFactory {
    override fun createScreen(): TaxiHomeFragmentFactory {
        return TaxiHomeFragmentFactory()
    }
}
