/*
 * Supplies the taxi home flow's root screen.
 */
package com.zenberel.delivery.ui.taxi.home_flow

import com.github.terrakok.cicerone.Screen

interface TaxiHomeFlowScreenFactory {
    fun createScreen(): Screen
}
