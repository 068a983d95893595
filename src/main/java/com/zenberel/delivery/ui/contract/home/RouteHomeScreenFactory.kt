/*
 * Supplies the targets of the presenter's primary and secondary navigation actions.
 */
package com.zenberel.delivery.ui.contract.home

import com.github.terrakok.cicerone.Screen

interface RouteHomeScreenFactory {

  fun getPrimaryScreen(): Screen

  fun getSecondaryScreen(): Screen
}
