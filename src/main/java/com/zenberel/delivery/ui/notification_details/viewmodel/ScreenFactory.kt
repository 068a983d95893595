/*
 * Turns a link URL into a navigation screen that the router can open.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel

import com.github.terrakok.cicerone.Screen

interface ScreenFactory {
    fun createScreen(url: String): Screen
}
