/*
 * Builds the Cicerone screen that the waiting-page flow presenter opens first.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import com.github.terrakok.cicerone.Screen

interface ScreenFactory {
    fun createScreen(): Screen
}
