package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import com.github.terrakok.cicerone.Screen

/**
 * Creates Screen destinations for sharing a message and for opening a URL.
 */
interface BonusScreenFactory {
    fun createShareScreen(messageToShare: String): Screen

    fun createUrlScreen(url: String): Screen
}
