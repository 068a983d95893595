/*
 * Turns a URL opened from the notifications screen into a Cicerone Screen for the router to
 * navigate to.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

import com.github.terrakok.cicerone.Screen

interface ScreenFactory {
    fun createScreen(url: String): Screen
}
