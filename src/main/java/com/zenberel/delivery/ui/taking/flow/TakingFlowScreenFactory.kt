/*
 * Builds the Taking flow's root screen. The page is null when none was requested before the
 * presenter's first view attach.
 */
package com.zenberel.delivery.ui.taking.flow

import com.zenberel.delivery.ui.taking.home.OrderPage
import com.github.terrakok.cicerone.Screen

interface TakingFlowScreenFactory {
    fun createScreen(initialOrderPage: OrderPage?): Screen
}
