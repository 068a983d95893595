/*
 * Contract for anything that reacts to a back press.
 */
package com.zenberel.delivery.ui.authorization

interface BackPressHandler {
    fun onBackPressed()
}
