package com.zenberel.delivery.ui.taxi.home

import com.github.terrakok.cicerone.Screen

/**
 * Resolves Cicerone screens by string or numeric id, plus default, first and last.
 */
interface TaxiHomeDataSource {
    fun default(): Screen
    operator fun get(id: String): Screen
    operator fun get(id: Long): Screen
    val first: Screen
    val last: Screen
}
