package com.zenberel.delivery.ui.taking.home

import j5.n_2

/**
 * Supplies the screens opened by openPrimaryScreen and openSecondaryScreen.
 */
interface TakingHomeScreenFactory {
    fun primaryScreen(): n_2

    fun secondaryScreen(): n_2
}
