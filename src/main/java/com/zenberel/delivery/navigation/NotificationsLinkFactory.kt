/*
 * Lets the notifications list open links by delegating each URL to the injected
 * ProfileDependencies, whose createLinkScreen decides how the link is resolved and which app opens
 * it.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.ui.notifications.viewmodel.ScreenFactory as NotificationsScreenFactory
import links.ProfileDependencies

class NotificationsLinkFactory(
    private val linkScreenFactory: ProfileDependencies
) : NotificationsScreenFactory {
    override fun createScreen(url: String): Screen =
        linkScreenFactory.createLinkScreen(url)
}
