/*
 * Declares lookups that each return a Cicerone Screen: a default one, one by string or long id,
 * the first or the last.
 */
package com.zenberel.delivery.ui.taxi.home

import com.github.terrakok.cicerone.Screen

interface TaxiHomeDataSource {
    fun getDefault(): Screen
    fun getByStringId(id: String): Screen
    fun getByLongId(id: Long): Screen
    fun getFirst(): Screen
    fun getLast(): Screen
}
