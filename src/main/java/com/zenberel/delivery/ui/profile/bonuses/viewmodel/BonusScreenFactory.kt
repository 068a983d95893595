package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import navigation.Screen2

/**
 * Creates Screen2 destinations for sharing a message and for opening a URL.
 */
interface BonusScreenFactory {
    fun createShareScreen(messageToShare: String): Screen2

    fun createUrlScreen(url: String): Screen2
}
