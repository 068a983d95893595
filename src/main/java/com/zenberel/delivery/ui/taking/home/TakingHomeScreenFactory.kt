/*
 * Supplies the two navigation targets the tabs presenter opens through its router.
 */
package com.zenberel.delivery.ui.taking.home

import com.github.terrakok.cicerone.Screen

interface TakingHomeScreenFactory {
    fun primaryScreen(): Screen

    fun secondaryScreen(): Screen
}
