/*
 * Supplies the help and support screens the presenter navigates to.
 */
package com.zenberel.delivery.ui.taxi.orders

import com.github.terrakok.cicerone.Screen

interface ScreenFactory {
    fun helpScreen(): Screen
    fun supportScreen(): Screen
}
