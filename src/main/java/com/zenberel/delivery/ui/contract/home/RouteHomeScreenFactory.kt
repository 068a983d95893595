package com.zenberel.delivery.ui.contract.home

import j5.n_2

/**
 * Supplies the two screens the presenter routes to.
 */
interface RouteHomeScreenFactory {

  fun getPrimaryScreen(): n_2

  fun getSecondaryScreen(): n_2
}
