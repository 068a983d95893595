package com.zenberel.delivery.ui.notifications.viewmodel

import j5.n_2

interface ScreenFactory {
    /**
     * Builds the screen that openUrl hands to the router for a given URL.
     */
    fun createScreen(url: String): n_2
}
